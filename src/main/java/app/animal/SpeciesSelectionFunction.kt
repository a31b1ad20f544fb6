/*
 * Produces a new Compose state on every invoke, computed from a species and a list. The public
 * constructor used fixes which computation runs.
 */
package app.animal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.common.allAnimals
import animal.Animal
import animal.AnimalSpecies
import kotlinx.collections.immutable.ImmutableList

class SpeciesSelectionFunction private constructor(
    private val mode: Int,
    val items: ImmutableList<*>,
    val species: AnimalSpecies?,
) : () -> MutableState<*> {

    /**
     * Mode 0 yields a Boolean. Species are compared by name, so a null species matches no animal.
     */
    constructor(items: ImmutableList<Animal>, species: AnimalSpecies?) : this(0, items, species)

    constructor(species: AnimalSpecies?, items: ImmutableList<AnimalSpecies>) : this(1, items, species)

    override fun invoke(): MutableState<*> =
        when (mode) {
            0 -> {
                // True when no listed animal has the species and it is not the "all animals" entry
                val isAllSelected = items.firstOrNull { (it as Animal).animalSpecies.name == species?.name } == null &&
                        species != allAnimals

                mutableStateOf(isAllSelected)
            }

            else -> mutableStateOf(species ?: items.firstOrNull() as AnimalSpecies? ?: allAnimals)
        }
}

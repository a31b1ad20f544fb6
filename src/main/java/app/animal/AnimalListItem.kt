/*
 * Bundles a species with its tracked animals, an update count and a tracked flag for one list row.
 */
package app.animal

import animal.Animal
import animal.AnimalSpecies
import kotlinx.collections.immutable.ImmutableList

data class Item(
    val species: AnimalSpecies,
    val associatedTrackedAnimals: ImmutableList<Animal>,
    val updatesCount: Int,
    val isTracked: Boolean,
)

/*
 * Card data for one species that has animals: its ordered animal details, their count, and an
 * uncollected placeholder for the same species.
 */
package app.animal6

import animal.AnimalSpecies
import collection.CollectionItem
import kotlinx.collections.immutable.ImmutableList

data class Collected(
    val animalSpecies: AnimalSpecies,
    val animals: ImmutableList<AnimalDetails>,
    val collectedAnimals: Int,
    val placeholderData: UncollectedAnimal
) : CollectionItem()

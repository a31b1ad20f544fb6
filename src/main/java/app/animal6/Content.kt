/*
 * Loaded screen state: collected groups, uncollected species, an emptiness flag and an update
 * timestamp.
 */
package app.animal6

import animal.AnimalSpecies
import kotlinx.collections.immutable.ImmutableList

data class Content(
    val collectedAnimals: ImmutableList<CollectedAnimalGroup>,
    val uncollectedSpecies: ImmutableList<AnimalSpecies>,
    val isEmpty: Boolean,
    val lastUpdateTimestamp: Long
) : ContentState()

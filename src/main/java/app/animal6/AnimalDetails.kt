/*
 * Holds the display-ready values of one animal card, built by AnimalViewModel, including its
 * formatted last-moved text and a UTC epoch-second timestamp.
 */
package app.animal6

import animal.AnimalSpecies

data class AnimalDetails(
    val id: String,
    val animalSpecies: AnimalSpecies,
    val animalName: String,
    val speciesImageResId: Int,
    val animalPhotoUrl: String?,
    val hasUpdate: Boolean,
    val lastMovedDate: String?,
    val lastMovedTimestamp: Long,
    val isVip: Boolean,
    val vipDurationLeft: Int,
    val feedEnabled: Boolean
)

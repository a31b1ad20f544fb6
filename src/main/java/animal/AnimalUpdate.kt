/*
 * One entry in an animal's update feed: type, text, date, and optional video, images and icon.
 */
package animal

import app.image.ImageModel
import app.video.Video
import collections.TrackedAnimalsList

data class AnimalUpdate(
    val id: String?,
    val updateType: AnimalType,
    val title: String?,
    val body: String?,
    val date: String?,
    val video: Video?,
    val images: TrackedAnimalsList?,
    val iconType: IconType?,
    val icon: ImageModel?,
)

/*
 * A navigation destination for a video, which needs both a video URL and a preview URL from the
 * SavedStateHandle. The companion declares one argument for each, both using the default
 * SpeciesStyle. route() joins the two URLs into the video path.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.badges.Destination
import app.navtypes.AnimalGroup
import app.navtypes.LifecycleTracker
import app.navtypes.NamedNavArgument
import app.navtypes.SpeciesStyle

class VideoRoute(savedStateHandle: SavedStateHandle): Destination{

    /**
     * video_url is read first, so when both values are missing the error comes from this line.
     */
    val videoUrl : String = savedStateHandle.b<String>("video_url") ?: throw IllegalArgumentException("Required value was null.")
    val previewUrl : String = savedStateHandle.b<String>("preview_url") ?: throw IllegalArgumentException("Required value was null.")

    companion object{
        val arguments: List<NamedNavArgument>

        init {
            val defaultType = SpeciesStyle.DEFAULT
            // Each argument gets its own LifecycleTracker holder, so setting one type does not
            // affect the other.
            val videoHolder = LifecycleTracker().holder
            videoHolder.value = defaultType
            // an unset type falls back to the default one
            val videoType = videoHolder.value as SpeciesStyle? ?: defaultType
            val videoArgument = NamedNavArgument("video_url", AnimalGroup(videoType))
            val previewHolder = LifecycleTracker().holder
            previewHolder.value = defaultType
            val previewType = previewHolder.value as SpeciesStyle? ?: defaultType
            arguments = listOf(
                videoArgument,
                NamedNavArgument("preview_url", AnimalGroup(previewType)),
            )
        }
    }

    /**
     * Example: videoUrl "v" and previewUrl "p" give "animal_video/v/p". Each value is inserted as
     * it is, with no encoding.
     */
    override fun route(): String {
        return "animal_video/$videoUrl/$previewUrl"
    }
}

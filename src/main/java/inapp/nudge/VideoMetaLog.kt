/*
 * Lazy log text about video metadata. Type 0 prints only the dimensions under createView, and any
 * other type prints the whole VideoMeta under getVideoMeta, both prefixed with the builder's tag.
 */
package inapp.nudge

import models.VideoMeta

/**
 * Helper class for creating logs for [createView]
 */
internal class VideoMetaLog(
    private val videoBuilder: VideoNudgeBuilder,
    private val videoMeta: VideoMeta,
    private val type: Int,
) : () -> String {
    override fun invoke(): String = with(videoBuilder) {
        when (type) {

            0 -> {
                "$tag createView(): Video Dimension: ${videoMeta.dimensions}"
            }

            else -> {
                "${tag} getVideoMeta() : metadata: $videoMeta"
            }
        }
    }
}

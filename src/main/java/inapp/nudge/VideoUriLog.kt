/*
 * Lazy log text for a video Uri. Type 0 labels it under createView, and any other type under
 * getVideoMeta; the string is built only when the logger invokes it.
 */
package inapp.nudge

import android.net.Uri

/**
 * Helper class for creating logs for [createView]
 */
internal class VideoUriLog(
    private val videoBuilder: VideoNudgeBuilder,
    private val uri: Uri,
    private val type: Int,
) : () -> String {
    override fun invoke(): String = with(videoBuilder) {
        when (type) {

            0 -> {
                "${tag} createView(): videoUri: $uri"
            }

            else -> {
                "${tag} getVideoMeta() : uri: $uri"
            }
        }
    }
}

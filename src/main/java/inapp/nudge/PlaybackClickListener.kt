/*
 * Click handler that starts the builder's video controller when constructed with type 0, and
 * pauses it for any other type.
 */
package inapp.nudge

import android.view.View

/**
 * Helper class for pausing and playing the videos
 */
internal class PlaybackClickListener(
    private val videoBuilder: VideoNudgeBuilder,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(videoBuilder) {
            when (type) {
                0 -> videoController.start()
                else -> videoController.pause()
            }
        }
    }
}

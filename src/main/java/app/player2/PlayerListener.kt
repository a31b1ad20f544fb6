/*
 * Forwards play-when-ready and video-size events to the two lambdas and turns errors into a text
 * line.
 */
package app.player2

import N2.J_2
import N2.N_2
import N2.f0_2

class PlayerListener(
    val onPlayWhenReadyChanged: (Boolean) -> Unit,
    val onVideoSizeChanged: (f0_2) -> Unit
): N_2 {
    override fun G(playWhenReady: Boolean) {
        onPlayWhenReadyChanged(playWhenReady)
    }

    /**
     * When the error has no cause, the text reads "Player Error: null".
     */
    override fun e(error: J_2) {
        // Handle error
        kj.d_2.a.b("Player Error: ${error.cause?.message}")
    }

    override fun t(videoSize: f0_2) {
        onVideoSizeChanged(videoSize)
    }
}

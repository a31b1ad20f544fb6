/*
 * Immutable player options that by default fit the video, hide controls, play once ready and do
 * not repeat. copy() changes single fields.
 */
package app.player2

import app.player.ResizeMode
import app.player.ScalingMode

data class PlayerSettings(
    val resizeMode: ResizeMode = ResizeMode.Fit,
    val scalingMode: ScalingMode = ScalingMode.Default,
    val useControls: Boolean = false,
    val playWhenReady: Boolean = true,
    val repeatMode: Boolean = false,
    val showBufferingWhenPlaying: Boolean = false
)

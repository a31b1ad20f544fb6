/*
 * Holds the state shared by one video nudge: its log tag, media manager and widget, a
 * VideoController created together with the builder, and the MediaPlayer that
 * VideoPreparedListener stores once preparation ends. setMuted sets both channels of that player
 * to volume 0 or 1 and logs before and after the change.
 */
package inapp.nudge

import android.content.Context
import android.media.MediaPlayer
import core.SdkInstance
import media.MediaManager
import models.InAppPayload
import models.InAppWidget
import models.ViewCreationMeta
import video.VideoController

/**
 * Helper class for custom Video Nudge.
 */
internal class VideoNudgeBuilder(
    context: Context,
    sdkInstance: SdkInstance,
    viewCreationMeta: ViewCreationMeta,
    payload: InAppPayload,
    val mediaManager: MediaManager,
    density: Float,
    val inAppWidget: InAppWidget,
) : ResizeableNudgeBuilder(density, sdkInstance, context, payload, viewCreationMeta) {

    val tag = "InApp_8.6.0_VideoNudgeBuilder"

    // Controller
    val videoController: VideoController = VideoController(context, sdkInstance)
    /**
     * lateinit, so calling setMuted before VideoPreparedListener assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaPlayer: MediaPlayer

    fun setMuted(isMute: Boolean) {
        sdkInstance.logger.log(message = VolumeLog(this, isMute, 0))
        if (isMute) {
            mediaPlayer.setVolume(0f, 0f)
        } else {
            mediaPlayer.setVolume(1f, 1f)
        }
        sdkInstance.logger.log(message = VolumeLog(this, isMute, 1))
    }

}

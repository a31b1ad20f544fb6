/*
 * Finishes setting up a video nudge once its MediaPlayer is prepared. It stores the player on the
 * builder, sets the scaling mode and the starting mute state, shows the controls briefly, and then
 * sizes the video controller for the builder's currentDisplaySize before calling restoreState on
 * it. currentDisplaySize must already be set when preparation completes, because it is lateinit
 * and read here.
 */
package inapp.nudge

import android.media.MediaPlayer
import android.widget.FrameLayout
import core.CampaignDimension
import app.session.DisplaySize.TO_FULL_SCREEN
import app.session.DisplaySize.TO_MINIMISED
import models.VideoMeta
import styles.MediaPlacement

/**
 * This listener is called when the [MediaPlayer] has been prepared and is ready to receive data.
 */
internal class VideoPreparedListener(
    private val videoBuilder: VideoNudgeBuilder,
    private val metaData: VideoMeta,
    private val rootParent: FrameLayout,
    private val fullScreenDimensionPlacement: MediaPlacement,
    private val resizedDimension: CampaignDimension,
    private val controllerMeta: CampaignDimension,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        with(videoBuilder) {
            sdkInstance.logger.log { "$tag createView(): onPrepareListener(): $mediaPlayer" }
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            // This must come before setMuted, because setMuted reads the builder's lateinit
            // mediaPlayer.
            videoBuilder.mediaPlayer = mediaPlayer
            // A video with audio starts with sound; one without starts muted.
            setMuted(!metaData.hasAudio)
            // Passing true shows the controls and schedules them to hide after 1500 ms.
            showController(rootParent, true)

            when (currentDisplaySize) {
                TO_FULL_SCREEN -> {
                    val fullScreenDimension = measure(fullScreenDimensionPlacement)
                    videoController.layoutParams.width = fullScreenDimension.width
                    // Full screen uses the measured width and a height that keeps the video's
                    // aspect ratio, with integer division. For example, a width of 1080 with a
                    // 1920x1080 video gives a height of 1080*1080/1920 = 607.
                    videoController.layoutParams.height = (mediaPlayer.videoHeight * fullScreenDimension.width) /
                        mediaPlayer.videoWidth
                    sdkInstance.logger.log(message = DimensionLog(this, fullScreenDimension, 3))
                }
                TO_MINIMISED -> {
                    // The minimised width adds the controller's width to the resized width, and
                    // the height stays the resized height.
                    videoController.layoutParams.width = resizedDimension.width + controllerMeta.width
                    videoController.layoutParams.height = resizedDimension.height
                    sdkInstance.logger.log(message = DimensionLog(this, resizedDimension, 4))
                }
            }
            videoController.restoreState()
        }
    }
}

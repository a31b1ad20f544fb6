/*
 * Lazy log text used by setMuted. Type 0 is the message before the change and any other type the
 * message after it, each showing the requested isMute value behind the builder's tag.
 */
package inapp.nudge

/**
 * Helper class for creating logs for [setMuted]
 */
internal class VolumeLog(private val videoBuilder: VideoNudgeBuilder, private val isMute: Boolean, private val type: Int) : () -> String {
    override fun invoke(): String = with(videoBuilder) {
        when (type) {

            0 -> {
                "$tag setVolume(): will try to update the media state to isMute=$isMute"
            }

            else -> {
                "$tag setVolume(): updated media state to isMute=$isMute"
            }
        }
    }
}

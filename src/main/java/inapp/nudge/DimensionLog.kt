/*
 * Builds log messages about view dimensions that are evaluated only when invoked. An instance is
 * handed to the logger as its message lambda, and invoke picks one of five texts by the integer
 * type, each prefixed with the builder's tag.
 */
package inapp.nudge

import core.CampaignDimension

/**
 * Helper class for creating logs for [createView]
 * */
internal class DimensionLog(
    private val videoBuilder: VideoNudgeBuilder,
    private val dimension: CampaignDimension,
    private val type: Int,
) : () -> String {
    /**
     * Types 0 to 3 each have their own text, and any other value, negative included, gets the
     * minimised text. VideoPreparedListener passes 3 and 4.
     */
    override fun invoke(): String = with(videoBuilder) {
        when (type) {
            0 -> {
                "$tag createView(): Campaign Dimension: $dimension"
            }
            1 -> {
                "$tag createView(): fullScreen dimension: $dimension"
            }
            2 -> {
                "$tag createView(): final computed dimension: $dimension"
            }
            3 -> {
                "$tag createView(): onPrepareListener(): fullscreen dimensions: $dimension"
            }
            else -> {
                "$tag createView(): onPrepareListener(): minimised dimensions: $dimension"
            }
        }
    }
}

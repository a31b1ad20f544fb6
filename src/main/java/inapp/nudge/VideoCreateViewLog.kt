/*
 * Supplies log texts for video view creation, controller setup and error handling, built only when
 * the logger calls invoke. type picks the message: values 0 through 8 each have their own text,
 * and any other value gives the text about failing to fetch the video dimensions. Types 1, 2 and 4
 * read the builder's inAppWidget or the payload's campaign id at the moment invoke runs.
 */
package inapp.nudge

/**
 * Helper class for creating logs  for [createView]
 */
internal class VideoCreateViewLog(
    private val videoBuilder: VideoNudgeBuilder,
    private val type: Int,
) : () -> String {
    override fun invoke(): String = with(videoBuilder) {
        when (type) {
            0 -> {
                "$tag createView(): setOnCompletion(): "
            }
            1 -> {
                "$tag createView() : created widget: $inAppWidget"
            }
            2 -> {
                "$tag createView() : Will create video widget: $inAppWidget"
            }
            3 -> {
                "$tag createView(): onErrorListener(): handling error"
            }

            4 -> {
                "$tag createView(): onErrorListener(): dismiss ${payload.campaignId}"
            }

            5 -> {
                "$tag createView(): onErrorListener(): "
            }

            6 -> {
                "$tag createView(): setting displaySize: minimised"
            }

            7 -> {
                "$tag getVideoController() : Will create video controller"
            }

            8 -> {
                "$tag getVideoController() : completed"
            }

            else -> {
                "$tag unable to fetch video dimensions"
            }
        }
    }
}

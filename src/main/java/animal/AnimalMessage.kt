/*
 * Optional animal message: title, preview and full text, plus a video, all nullable.
 */
package animal

import app.video.Video

data class AnimalMessage(
    val title: String?,
    val previewMessage: String?,
    val fullMessage: String?,
    val video: Video?,
)

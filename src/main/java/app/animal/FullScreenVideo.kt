/*
 * Selection state playing one video full screen, with its orientation.
 */
package app.animal

import app.video.Video

data class FullScreenVideo(
    val video: Video,
    val isPortrait: Boolean
) : SelectionState()

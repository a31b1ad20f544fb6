/*
 * Ties a playback controller to a lifecycle. On resume, play-when-ready follows shouldResume, read
 * at that moment, and on pause it is cleared.
 */
package app.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import playback.PlaybackController

internal class PlaybackLifecycleObserver(
    private val controller: PlaybackController,
    private val shouldResume: () -> Boolean
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        controller.setPlayWhenReady(shouldResume())
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.setPlayWhenReady(false)
        controller.setPlayWhenReady(false)
    }
}

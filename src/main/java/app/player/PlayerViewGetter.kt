/*
 * Wraps a fixed PlayerView as a Context-to-view function and ignores the context.
 */
package app.player

import android.content.Context
import androidx.media3.ui.PlayerView

class PlayerViewGetter (private val playerView: PlayerView?): Function1<Context, PlayerView?> {
    override fun invoke(p1: Context): PlayerView? {
        return playerView
    }

}

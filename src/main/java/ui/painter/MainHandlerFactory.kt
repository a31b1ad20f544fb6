/*
 * Lazily creates one main-looper Handler shared by every caller.
 */
package ui.painter

import android.os.Handler
import android.os.Looper

object MainHandlerFactory {
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

/*
 * Defers one of two listener calls as a Function0, passing the stored context and the payload's
 * bundle. Kind 0 calls e, and every other kind calls f.
 */
package app.push

import android.content.Context
import android.os.Bundle
import model.NotificationContent

class PushListenerCallback(
    val handler: NotificationHandler,
    val context: Context,
    val payload: NotificationContent,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Casting the bundle to Bundle throws if it is null or of another type, so the
            // listener is never reached in that case.
            handler.pushMessageListener.e(context, payload.bundle as Bundle)
            Unit
        }
        else -> {
            handler.pushMessageListener.f(context, payload.bundle as Bundle)
            Unit
        }
    }
}

/*
 * Supplies one of two fixed log texts for click logging as a no-argument function: kind 0 gives
 * the disabled text, and every other kind gives the generic prefix.
 */
package app.push

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NotificationClickLogProvider(
    @JvmField val processor: PushHandler2,
    @JvmField val kind: Int
) : Lambda<String>(0), Function0<String> {

    override fun invoke(): String {
        return when (kind) {
            0 -> "PushBase_8.3.0_PushProcessor logNotificationClicked() : SDK Disabled."
            else -> "PushBase_8.3.0_PushProcessor logNotificationClicked() : "
        }
    }
}

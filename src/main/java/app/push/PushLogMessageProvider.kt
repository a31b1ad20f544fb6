/*
 * Produces fixed log texts for permission requests, channel setup, click logging and sync as a
 * no-argument function, so the text is built only when a log is written.
 */
package app.push

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PushLogMessageProvider(owner: Any?, @JvmField val kind: Int) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Kinds 0 through 4 each map to one text; any other kind, negatives included, gives the
        // generic sync prefix.
        return when (kind) {
            0 -> "PushBase_8.3.0_PushHelper requestPushPermission() : Cannot request permission on devices below Android 13"
            1 -> "PushBase_8.3.0_PushHelper setUpNotificationChannels() : "
            2 -> "PushBase_8.3.0_PushProcessor logNotificationClicked() : SDK Disabled."
            3 -> "PushBase_8.3.0_PushProcessor logNotificationClicked() : "
            4 -> "PushBase_8.3.0_PushProcessor serverSyncIfRequired() : Sync APIs if required."
            else -> "PushBase_8.3.0_PushProcessor serverSyncIfRequired() : "
        }
    }
}

/*
 * Builds a sync-interval log message from a LongRef read at invoke time. Kind 0 gives the
 * background text, and any other kind gives the periodic text.
 */
package core2

import kotlin.jvm.internal.Ref

class SyncIntervalMessage(private val syncInterval: Ref.LongRef, private val kind: Int) : Function0<Any> {
    override fun invoke() = when(kind) {
        0 -> "Core_DataUtils getBackgroundSyncInterval() : Sync Interval: ${syncInterval.element}"
        else -> "Core_DataUtils getPeriodicSyncInterval() : Sync Interval: ${syncInterval.element}"
    }
}

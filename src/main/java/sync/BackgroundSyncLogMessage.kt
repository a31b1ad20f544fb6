/*
 * Builds a SyncHandler log line that embeds syncType. Type 0 describes scheduling a background
 * sync, and any other value describes the scheduleBackgroundSyncIfRequired() check.
 */
package sync

import core.SyncHandler

internal class BackgroundSyncLogMessage(
    private val syncHandler: SyncHandler,
    private val syncType: String,
    private val type: Int,
) : Function0<String> {
    override fun invoke(): String {
        return when (type) {
            0 -> {
                "Core_SyncHandler scheduleBackgroundSync() : Scheduling background sync, type: $syncType"
            }
            else -> {
                "Core_SyncHandler scheduleBackgroundSyncIfRequired() : SyncType: $syncType"
            }
        }
    }
}

/*
 * Builds a SyncHandler log line around a nullable SyncMeta, printed as null when absent. Type 0
 * reports scheduling with the retry trigger point, and any other value reports the data-sending
 * job.
 */
package sync

import core.SyncHandler
import model.SyncMeta

internal class SyncMetaLogMessage(
    private val syncHandler: SyncHandler,
    private val syncMeta: SyncMeta?,
    private val type: Int
) : Function0<String> {
    override fun invoke(): String {
        return when (type) {
            0 -> "Core_SyncHandler scheduleBackgroundSync() : Scheduling background sync, type: $syncMeta, triggerPoint: ${TriggerPoint.BACKGROUND_SYNC_RETRY}"
            else -> "Core_SyncHandler scheduleDataSendingJob() : Sync Meta $syncMeta"
        }
    }
}

/*
 * Supplies a SyncHandler log prefix chosen by type: 0 gives the onAppClose() text, and any other
 * value gives the scheduleAppCloseSync() text.
 */
package sync

import core.SyncHandler

internal class AppCloseLogMessage(
    private val syncHandler: SyncHandler,
    private val type: Int,
) : Function0<String> {
    override fun invoke(): String {
        return when (type) {
            0 -> {
                "Core_SyncHandler onAppClose() : "
            }
            else -> {
                "Core_SyncHandler scheduleAppCloseSync() : "
            }
        }
    }
}

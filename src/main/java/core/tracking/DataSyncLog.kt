/*
 * Supplies, on each call, the fixed message that a data sync is being triggered.
 */
package core.tracking

internal object DataSyncLog : () -> String {
    override fun invoke(): String =
        "Core_PermissionTracker trackNotificationPermissionState() : triggering data sync."
}

/*
 * Formats, on each call, a message reporting the cached-value and sync flags it was built with.
 */
package core.tracking

internal class NotificationStateLog(
    private val ignoreCachedValue: Boolean,
    private val shouldTriggerSync: Boolean
) : () -> String {
    override fun invoke(): String =
        "Core_PermissionTracker trackNotificationPermissionState() : shouldIgnoreCachedValue: $ignoreCachedValue, shouldTriggerSync: $shouldTriggerSync"
}

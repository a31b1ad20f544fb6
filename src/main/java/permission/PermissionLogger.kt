/*
 * Builds a log message lazily: invoke picks a fixed message by kind and prefixes it with the
 * activity's tag. Kinds 0 to 4 name lifecycle callbacks, and kinds 5 to 9 name steps of the
 * notification-permission request. The string is only built when invoke runs, so a caller that
 * never invokes it pays nothing for the concatenation.
 */
package permission

import com.moengage.pushbase.internal.activity.PermissionActivity
import kotlin.jvm.internal.Lambda

/**
 * 0 -> " onCreate() : "
 * 1 -> " onPause() : "
 * 2 -> " onResume() : "
 * 3 -> " onStart() : "
 * 4 -> " onStop() : "
 * 5 -> " requestNotificationPermission() : Requesting permission"
 * 6 -> " requestNotificationPermission() : "
 * 7 -> " requestNotificationPermissionLauncher : Permission Granted."
 * 8 -> " requestNotificationPermissionLauncher : Permission Denied."
 * 9 -> " requestNotificationPermissionLauncher : Finishing activity."
 */
class PermissionLogger(
    @JvmField
    val activity: PermissionActivity,
    @JvmField
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    /**
     * The tag is read from the activity on each call rather than captured at construction, so a
     * later change to it shows up in messages.
     */
    public override fun invoke(): Any =
        when (this.kind) {
            0 -> "${activity.tag} onCreate() : "

            1 -> "${activity.tag} onPause() : "

            2 -> "${activity.tag} onResume() : "

            3 -> "${activity.tag} onStart() : "

            4 -> "${activity.tag} onStop() : "

            // The split literal joins into one message; the tag is followed by a space, as in
            // every other branch.
            5 -> "${activity.tag}" +
                " requestNotificationPermission() : Requesting permission"

            6 -> "${activity.tag} requestNotificationPermission() : "

            7 -> "${activity.tag}" +
                " requestNotificationPermissionLauncher : Permission Granted."

            8 -> "${activity.tag}" +
                " requestNotificationPermissionLauncher : Permission Denied."

            9 -> "${activity.tag}" +
                " requestNotificationPermissionLauncher : Finishing activity."

            else -> "${activity.tag} () : "
        }
}

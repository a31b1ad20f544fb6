/*
 * Checks notification permission through H.h_2.N(permissions.b()). If it is granted, the shared
 * Ue.b_2 instance is set up with true, as branch 0 of CallbackDispatcher does, and onGranted is
 * invoked; otherwise the code waits two seconds and calls permissions.c().
 */
package app.screens

import android.content.Context

import kotlinx.coroutines.delay

class PushPermissionCoroutine(
    private val permissions: t8.a_2,
    private val onGranted: () -> Unit,
    private val context: Context
) {
    suspend fun run() {
        val hasNotificationPermissionGranted = H.h_2.N(permissions.b())

        if (hasNotificationPermissionGranted) {
            kj.d_2.a.a("Push Notification Permission already granted")
            val notificationSdk = Ue.b_2.b ?: synchronized(Ue.b_2::class.java) {
                val instance = Ue.b_2.b ?: Ue.b_2(0)
                Ue.b_2.b = instance
                instance
            }
            notificationSdk.v(context, true)
            Ue.b_2.x(context)
            onGranted.invoke()
        } else {
            kj.d_2.a.a("Delaying for 2sec the Push Notification Dialog")
            // The delay suspends rather than blocks, and cancelling the calling coroutine during
            // it skips c() entirely.
            delay(2000L)
            kj.d_2.a.a("NotificationView", "Show Push Notification Permission Request")
            permissions.c()
        }
    }
}

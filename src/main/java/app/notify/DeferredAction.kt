/*
 * Holds one of four unrelated jobs in the generic fields target, state and context, and run()
 * picks the job by kind: setting a package's notification delegate and then completing a task,
 * dispatching a dialog bundle to every SDK instance, handing a snapshot callback and renderer to
 * MapboxRenderer.b, or loading a URL in a CheckoutWebView. Each branch casts the fields to the
 * types its job needs, so the constructor's arguments must match the kind. Any kind other than 0,
 * 1 or 2 reaches the web view branch.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.Bundle
import app.push.ActionHandler
import app.push.SdkLogger
import com.google.android.gms.tasks.TaskCompletionSource
import com.mapbox.maps.MapView
import com.mapbox.maps.renderer.MapboxRenderer
import core.SdkInstanceManager
import ad.Logger2
import push.permission.PermissionLogMessage
import web.CheckoutWebView

/** Deferred work; [kind] selects which of several unrelated tasks runs. */
class DeferredAction private constructor(
    private val kind: Int,
    private val target: Any,
    private val state: Boolean,
    private val context: Any,
) : Runnable {

    /**
     * Only kinds 0 and 1 read target as a Context; for those, context must be a
     * TaskCompletionSource for kind 0 or a Bundle for kind 1, or the cast in run() throws.
     */
    constructor(target: Context, state: Boolean, context: Any, kind: Int) : this(kind, target, state, context)

    /**
     * Fixes kind 2, storing the callback as target and the renderer as context.
     */
    constructor(callback: MapView.OnSnapshotReady, renderer: MapboxRenderer, state: Boolean) :
        this(2, callback, state, renderer)

    /**
     * Fixes kind 3 and stores the URL in context, where the else branch casts it back to String.
     */
    constructor(state: Boolean, webView: CheckoutWebView, url: String) : this(3, webView, state, url)

    override fun run() {
        when (kind) {
            0 -> {
                val pkgContext = target as Context
                val taskSource = context as TaskCompletionSource<Any?>
                try {
                    // Outside a binder call this returns the app's own uid, so the check passes; a
                    // mismatch logs and changes nothing, but the task is still completed in the
                    // finally block.
                    if (Binder.getCallingUid() != pkgContext.applicationInfo.uid) {
                        io.sentry.android.core.q_2.c(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " +
                                pkgContext.packageName
                        )
                    } else {
                        // The flag is written with apply(), so the write is asynchronous and
                        // finishes after the delegate change starts.
                        val editor = z4.q_2.L(pkgContext).edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager = pkgContext.getSystemService(
                            NotificationManager::class.java
                        )

                        // Proxy notification via GMS
                        if (state) {
                            notificationManager.setNotificationDelegate("com.google.android.gms")
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate
                        ) {
                            notificationManager.setNotificationDelegate(null)
                        }
                    }
                } finally {
                    // Runs on success, on the uid mismatch and on any exception, so waiters on the
                    // task are always released with a null result.
                    taskSource.trySetResult(null)
                }
            }

            1 -> {
                val isPostDialog = state
                val dataBundle = context as Bundle
                val sdkContext = target as Context
                try {
                    val instances = SdkInstanceManager.instances
                    // With an empty map nothing is dispatched; an exception from one instance ends
                    // the loop for the rest and is logged below.
                    for (instance in instances.values) {
                        ActionHandler.dispatch(
                            ActionHandler(instance, 1), sdkContext, isPostDialog, "dialog", dataBundle, false,
                            16
                        )
                    }
                } catch (e: Throwable) {
                    Logger2.instance
                    SdkLogger.log(
                        1,
                        e,
                        null,
                        PermissionLogMessage.updatePermissionStateAcrossInstances,
                        4
                    )
                }
            }

            2 -> {
                val handle = target as MapView.OnSnapshotReady
                val renderer = context as MapboxRenderer
                MapboxRenderer.b(handle, renderer, state)
            }

            else -> {
                val webView = target as CheckoutWebView
                val url = context as String
                webView.loadUrl(
                    url,
                    if (state) mapOf("Sec-Purpose" to "prefetch") else linkedMapOf()
                )
            }
        }
    }
}

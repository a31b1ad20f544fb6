/*
 * Runs one of several unrelated actions chosen by an opcode, treating target and payload as
 * whatever types that opcode expects. The actions are: delivering a UI state, applying a crash
 * flag, persisting a non-fatal exception, installing in-app lifecycle callbacks and a session,
 * checking a singleton registry, saving a list, swapping the cached web view, notifying work
 * listeners, and cancelling a future. A mismatched target or payload type throws
 * ClassCastException when the runnable runs, not when it is built. Any opcode outside 0 to 7 falls
 * to the future-cancelling branch.
 */
package app.background

import android.util.Log
import analytics.AnalyticsSingleton
import com.zensanex.zensanex.MainApp
import moengage.core.setup.SdkConfig
import config.SingletonMessage
import core.InitParams
import core.WorkId
import crash.CrashController
import crash.CrashReporter
import futures.CancelledState
import futures.SettableFutureResult
import io.sentry.android.core.SentryLogcatAdapter
import lifecycle.LifecycleHandler
import lifecycle.LifecycleHandlerAction
import lifecycle.LifecycleHandlerMessage
import lifecycle.LifecycleHandlerProvider
import logger.Logger
import observer.InAppLifecycleCallbacks
import observer.InAppSession
import partner.SdkType
import registry.ActiveState
import report.ReportCoordinator
import sdk.SdkInstance
import storage.ListStore
import threading.ThreadUtils
import uistate.ProductUiState
import uistate.UiStateConsumer
import web.WebViewCache
import web.WebViewHolder
import work.TaskGroup
import work.WorkerTask

/**
 * Opcode selects the branch. Target and payload have no fixed type and are cast inside that
 * branch.
 */
class DispatchRunnable(
    val opcode: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val state = payload as ProductUiState?
                (target as UiStateConsumer).consume(state)
            }
            // The flag named by the payload is applied with false as its second argument.
            1 -> (target as CrashController).applyFlag(payload as String?, false)
            2 -> {
                val controller = (target as CrashReporter).controller
                // The thread and time are captured at the start of the branch, so the event
                // records the thread running this runnable.
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                // Skip while an uncaught exception is already being handled
                if (crashHandler == null || !crashHandler.isHandlingException.get()) {
                    // Integer division truncates, for example 12345678 ms becomes 12345 s.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.getCurrentSessionId()
                    // Without an open session the exception is only warned about and not
                    // persisted.
                    if (sessionId == null) {
                        SentryLogcatAdapter.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val coordinator = controller.reportCoordinator
                        val message = "Persisting non-fatal event for session " + sessionId
                        // The verbose message is emitted only when logging for this tag is enabled
                        // at verbose level.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        coordinator.persistEvent(
                            payload as RuntimeException?,
                            thread,
                            sessionId,
                            "error",
                            timestampSeconds,
                            false
                        )
                    }
                }
            }
            3 -> {
                val params = target as InitParams
                val sdkInstance = payload as SdkInstance?
                if ((params.config as SdkConfig).integrationPartner != SdkType.SEGMENT) {
                    val handler = LifecycleHandlerProvider.getHandler(sdkInstance)
                    val application = params.application as MainApp
                    // Locking the handler keeps the null check and assignment of the activity
                    // callbacks together, so two runs on the same handler cannot both register
                    // callbacks.
                    synchronized(handler) {
                        handler.sdkInstance.logger.print(message = LifecycleHandlerMessage(handler, 14))
                        if (handler.activityCallbacks != null) {
                            handler.sdkInstance.logger.print(message = LifecycleHandlerMessage(handler, 15))
                        } else {
                            handler.sdkInstance.logger.print(message = LifecycleHandlerMessage(handler, 16))
                            val instance = handler.sdkInstance
                            val logHelper = handler.logHelper
                            val callbacks = InAppLifecycleCallbacks(instance, logHelper)
                            handler.activityCallbacks = callbacks
                            application.registerActivityLifecycleCallbacks(callbacks)
                        }
                    }
                    val applicationContext = application.applicationContext
                    // Session creation uses a class-wide lock shared by all handlers, unlike the
                    // per-handler lock above.
                    synchronized(LifecycleHandler::class.java) {
                        try {
                            handler.sdkInstance.logger.print(message = LifecycleHandlerMessage(handler, 17))
                            if (handler.session != null) {
                                handler.sdkInstance.logger.print(message = LifecycleHandlerMessage(handler, 18))
                            } else {
                                val appContext = applicationContext.applicationContext
                                val instance = handler.sdkInstance
                                handler.session = InAppSession(appContext, instance)
                                // registerSession runs immediately on the main thread; from any
                                // other thread it is posted there through an action with code 2.
                                if (ThreadUtils.isMainThread()) {
                                    handler.registerSession()
                                } else {
                                    handler.sdkInstance.logger.print(message = LifecycleHandlerMessage(handler, 19))
                                    ThreadUtils.postOnMainThread(LifecycleHandlerAction(handler, 2))
                                }
                            }
                        } catch (e: Throwable) {
                            handler.sdkInstance.logger.print(1, e, message = LifecycleHandlerMessage(handler, 20))
                        }
                    }
                }
            }
            4 -> {
                val sdkInstance = target as SdkInstance
                val singleton = payload as AnalyticsSingleton?
                try {
                    Logger.print(message = SingletonMessage(singleton, 8))
                    // A registered instance under this app id is never of the expected type
                    if (ActiveState.instances["YOUR_APP_ID"] != null) {
                        throw ClassCastException()
                    }
                } catch (e: Throwable) {
                    // This also catches the exception thrown above and logs it through the SDK
                    // instance's logger.
                    sdkInstance.logger.print(1, e, message = SingletonMessage(singleton, 9))
                }
            }
            5 -> {
                val coordinator = target as ReportCoordinator
                (coordinator.store as ListStore).save(coordinator.key as String?, payload as List<*>?)
            }
            6 -> {
                val holder = target as WebViewHolder
                // The old web view is destroyed before the cache points at the payload holder. A
                // null payload leaves the cache empty.
                holder.webView.destroy()
                WebViewCache.current = payload as WebViewHolder?
            }
            7 -> {
                val taskGroup = target as TaskGroup
                val workId = payload as WorkId?
                synchronized(taskGroup.lock) {
                    for (listener in taskGroup.listeners) {
                        listener.onExecuted(workId, false)
                    }
                }
            }
            else -> {
                // Reached for every opcode other than 0 to 7.
                val worker = target as WorkerTask
                val future = payload as SettableFutureResult?
                if (worker.resultFuture.value is CancelledState) {
                    // The payload future is cancelled only when the worker's result is already
                    // cancelled. A null payload in that case throws NullPointerException.
                    future!!.cancel(true)
                }
            }
        }
    }
}

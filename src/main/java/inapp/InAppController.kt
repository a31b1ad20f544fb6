/*
 * Coordinates in-app campaigns, nudges and a test-campaign session for one SDK instance. showInApp
 * and showNudge wait for the SDK to be enabled. While isActive is false they queue their request,
 * and handleSessionStart replays the queue. Delayed campaigns run on a scheduled executor and are
 * tracked in the per-instance state's campaignsById map, so they can be cancelled. A test session
 * is saved as JSON by startTestSession, and a 20-second poll runs syncTestCampaigns; a successful
 * sync calls handleSessionStart. Shared state is split between this object's flags and the
 * per-instance state returned by InAppControllerProvider.getInAppState.
 */
package inapp

import analytics.InAppProps
import android.app.Activity
import android.content.Context
import campaign.CampaignPayload
import com.bumptech.glide.b_2
import common.CampaignData
import core.InstanceComponents
import core.SdkInstanceManager
import data.InAppPayload
import data.ScreenData
import entity.CampaignModel
import inapp.InAppManager
import exceptions.SdkLoadException
import exceptions.SdkRetryException
import executor.SdkTask
import helper.InAppHelper
import io.sentry.internal.debugmeta.c_2
import logger.Logger
import mapper.CoreInstanceUtils
import model.SdkInstance
import org.json.JSONObject
import payload.InAppData
import payload.ViewPayload
import position.NudgePosition
import app.session.CampaignState
import app.session.InAppAction
import app.session.SessionEventType
import app.session.SessionTerminationMeta
import app.session.TriggerReason
import storage.SharedPrefHelper
import nortavan.InAppTestMeta
import nortavan.NortaVanEvent
import utils.CoreUtils
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * This class controls the logic handling of in-app within the SDK.
 */
class InAppController(sdkInstance: SdkInstance) {

    /**
     * Set true by handleSessionStart and clearPendingTestTasks, and set false by startTestSession.
     * It only has an effect through isActive.
     */
    var isReady: Boolean = false

    /**
     * Set true only by handleSessionStart and set false by startTestSession. Unlike isReady, a
     * failed sync does not set it, so isActive can stay false after a failure.
     */
    var isSessionActive: Boolean = false

    /**
     * Set by showNudge when it queues a position while inactive. handleSessionStart clears it and
     * replays one queued nudge. With three positions queued, only the first is shown; the other
     * two wait until another queued call sets the flag again.
     */
    var nudgePending = false

    /**
     * Set by showInApp when it is called while inactive. handleSessionStart clears it and replays
     * the show once through InAppHelper's shared instance.
     */
    var showPending = false

    /**
     * Source of the logger, task handler and per-instance state that every method here uses.
     */
    val sdkInstance: SdkInstance

    val lock = Any()

    val inAppHelper: c_2

    var syncInProgress = false

    var delayScheduler: ScheduledExecutorService? = null

    /**
     * Receives onSessionStart every time handleSessionStart runs.
     */
    val lifecycleHandler: InAppLifecycleHandler

    /**
     * Single-thread scheduler for the test-sync poll. startPeriodicTask recreates it when it is
     * null or shut down, and shutdownExecutor stops it.
     */
    var periodicExecutor: ScheduledExecutorService? = null

    /**
     * When this is non-null at onSessionEnd, a test session starts with it. It is cleared only
     * when startTestSession completes without an exception.
     */
    var pendingTestCampaign: InAppTestMeta? = null

    var nortaVanPending = false

    var testNudgePending = false

    /**
     * Requires both flags. startTestSession clears both so that the next sync fetches at once, and
     * only handleSessionStart sets both back.
     */
    val isActive: Boolean
        get() = isReady && isSessionActive

    init {
        this.sdkInstance = sdkInstance
        inAppHelper = c_2(sdkInstance)
        lifecycleHandler = InAppLifecycleHandler()
    }

    /**
     * Looks up the tracker for the id and returns quietly if none is stored. The map entry is left
     * in place; cancelAllCampaigns is what clears the map.
     */
    fun cancelScheduledCampaign(inappId: String) {
        val sdkInstance = sdkInstance
        try {
            val tracker = InAppControllerProvider
                .getInAppState(sdkInstance).campaignsById[inappId] ?: return
            val future = tracker.future
            sdkInstance.logger.log {
                "InAppController cancelScheduledCampaign() : Cancelling campaign ${tracker.payload.campaignId}"
            }
            // cancel(true) also interrupts the delayed task if it is already running. If the task
            // has already finished, cancel has no effect and isCancelled stays false, so no stat
            // is recorded.
            future.cancel(true)
            if (future.isCancelled) {
                // Reached only when the future ended up cancelled, so the stat marks the campaign
                // as dropped before its delay ran out.
                InAppControllerProvider.getCoordinator(sdkInstance)
                    .updateStatForCampaign(tracker.payload, TriggerReason.CANCELLED_BEFORE_DELAY)
                sdkInstance.logger.log {
                    "InAppController cancelScheduledCampaign() : Campaign ${tracker.payload.campaignId} cancelled before delay."
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "InAppController cancelScheduledCampaign() : "
            }
        }
    }

    /**
     * Cancels every tracked future while holding lock, then empties the map.
     */
    fun cancelAllCampaigns() {
        val sdkInstance = sdkInstance
        synchronized(lock) {
            try {
                sdkInstance.logger.log {
                    "InAppController cancelAllCampaigns() : Cancelling all scheduled campaigns."
                }
                // cancelScheduledCampaign catches its own errors and does not modify the map, so
                // iterating here while it runs does not change the entries.
                for ((key) in InAppControllerProvider.getInAppState(sdkInstance).campaignsById) {
                    cancelScheduledCampaign(key)
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) {
                    "InAppController cancelAllCampaigns() : "
                }
            } finally {
                // Runs in finally, so the map is emptied even if the loop throws.
                InAppControllerProvider.getInAppState(sdkInstance).campaignsById
                    .clear()
            }
        }
    }

    /**
     * Resumes a saved test session. Synchronized on the controller, so it cannot overlap
     * syncTestCampaigns.
     */
    @Synchronized
    fun restoreLastSession(context: Context) {
        sdkInstance.logger.log {
            "InAppController restoreLastSession() : Restoring last test session."
        }
        val inAppRepo = InAppControllerProvider
            .getRepository(context, sdkInstance)
        val meta = inAppRepo.getTestCampaignMeta()
        if (meta == null) {
            sdkInstance.logger.log {
                "InAppController restoreLastSession() : No test campaign meta saved."
            }
            return
        }
        val currentTime = System.currentTimeMillis()
        val time = meta.sessionStartTime
        // The limit is 60 × 60 × 1000 = 3,600,000 ms. For example, start 1,000,000 and now
        // 4,600,001 gives 3,600,001, which is over the limit, so the session ends. An age of
        // exactly one hour is still restored.
        if (currentTime - time > 60 * 60 * 1000L) {
            sdkInstance.logger.log {
                "InAppController restoreLastSession() : Test session timed out."
            }
            // handleSessionTimeout reads the saved meta again itself, so nothing is passed to it.
            handleSessionTimeout(context)
            return
        }
        // Putting the meta back into state lets showCampaignFromPayload recognise the test
        // campaign again.
        InAppControllerProvider.getInAppState(sdkInstance).nortaVanMeta = meta
        // Resumes polling on the restored session.
        startPeriodicTask(context)
        sdkInstance.logger.log {
            "InAppController restoreLastSession() : Test session restored."
        }
    }

    /**
     * Sends a lifecycle action to every registered listener.
     */
    fun notifyLifecycleChange(payloadContext: InAppPayload, reason: InAppAction) {
        val sdkInstance = sdkInstance
        sdkInstance.logger.log {
            "InAppController notifyLifecycleChange() : Campaign ${payloadContext.campaignId}, action: $reason"
        }
        val activity = CurrentActivityHolder.getCurrentActivity()
        // Without a current activity no ViewPayload can be built, so no listener hears about this
        // action.
        if (activity == null) {
            sdkInstance.logger.log(1) {
                "InAppController notifyLifecycleChange() : Activity is null, cannot notify listeners."
            }
            return
        }
        val viewPayload = ViewPayload(
            activity,
            InAppData(
                CampaignData(
                    payloadContext.campaignContext,
                    payloadContext.campaignId,
                    payloadContext.campaignName
                ),
                CoreUtils.getSharedInstance(sdkInstance)
            )
        )
        sdkInstance.logger.log {
            "InAppController notifyLifecycleChange() : Notifying listeners with $viewPayload"
        }
        // Each listener gets its own main-thread post, and all of them share the same viewPayload.
        for (listener in InAppControllerProvider
            .getInAppState(sdkInstance).lifecycleListeners) {
            CoreUtils.postOnMainThread {
                listener.onLifecycleEvent(reason, viewPayload)
            }
        }
    }

    /**
     * Records that a campaign was shown. It updates the last shown campaign, tracks a shown event,
     * tracks a test event for the test campaign, saves the SHOWN state on the task handler and
     * notifies listeners.
     */
    fun showCampaignFromPayload(activity: Activity, payload: CampaignPayload) {
        val sdkInstance = sdkInstance
        sdkInstance.logger.log {
            "InAppController showCampaignFromPayload() : Campaign shown ${payload.campaignId}"
        }
        val applicationContext = activity.applicationContext

        InAppStateHolder.getInstance().updateLastShownCampaign(sdkInstance, payload)

        val shownAttr = InAppProps()
        InAppUtils.addAttributesToProperties(
            shownAttr,
            payload.campaignId,
            payload.campaignName,
            payload.campaignContext
        )
        // Marks the shown event as non-interactive.
        shownAttr.isInteractive = false
        // The shown event is tracked through the instance registered under this controller's app
        // id. If none is registered, the event is skipped.
        val defaultInstance = SdkInstanceManager.getInstanceForAppId(sdkInstance.initConfig.appId)
        if (defaultInstance != null) {
            defaultInstance.taskHandler.submit(
                SdkTask("TRACK_EVENT", false) {
                    InstanceComponents.getCoreController(defaultInstance)
                        .trackEvent(applicationContext, "MOE_IN_APP_SHOWN", shownAttr)
                }
            )
        }

        val fetchMeta = InAppControllerProvider
            .getInAppState(sdkInstance).nortaVanMeta
        // True only when a test session meta is stored and its campaign id equals this payload's
        // id.
        if (fetchMeta?.campaignId == payload.campaignId) {
            sdkInstance.logger.log {
                "InAppController showCampaignFromPayload() : Test in-app shown ${payload.campaignId}"
            }
            val testEvent = NortaVanEvent(
                "TEST_INAPP_SHOWN",
                InAppUtils.nortaVanAttributes(sdkInstance)
            )
            sdkInstance.logger.log {
                "InAppController showCampaignFromPayload() : Tracking test in-app event $testEvent"
            }
            InAppControllerProvider.getDisplayHandler(sdkInstance)
                .trackEvent(testEvent)
        }

        // The campaign state is written on the task handler, not on the calling thread.
        sdkInstance.taskHandler.submit(
            SdkTask(
                "INAPP_UPDATE_CAMPAIGN_STATE_TASK",
                false,
                InAppUpdateCampaignTask(
                    context = applicationContext,
                    sdkInstance = sdkInstance,
                    campaignId = payload.campaignId,
                    campaignState = CampaignState.SHOWN
                )
            )
        )
        // Listeners are notified after the state task has been submitted, not after it has
        // finished.
        notifyLifecycleChange(
            CoreInstanceUtils.toCampaign(sdkInstance, payload),
            InAppAction.SHOWN
        )
    }

    /**
     * Called on every sync failure. It sets isReady but not isSessionActive, so isActive can
     * remain false. That makes the next poll fetch again without waiting for the sync delay.
     */
    fun clearPendingTestTasks() {
        isReady = true
        val sdkInstance = sdkInstance
        if (nortaVanPending) {
            sdkInstance.logger.log {
                "InAppController clearPendingTestTasks() : Clearing pending test in-app."
            }
            nortaVanPending = false
            if (InAppControllerProvider.getInAppState(sdkInstance)
                    .pendingNortaVan.get() != null
            ) {
                throw ClassCastException()
            }
        }
        if (testNudgePending) {
            sdkInstance.logger.log {
                "InAppController clearPendingTestTasks() : Clearing pending test nudge."
            }
            testNudgePending = false
            if (InAppControllerProvider.getInAppState(sdkInstance)
                    .pendingTestNudge.get() != null
            ) {
                throw ClassCastException()
            }
        }
    }

    /**
     * Marks the module active, then replays whatever was queued while it was inactive.
     */
    fun handleSessionStart(context: Context) {
        sdkInstance.logger.log {
            "InAppController handleSessionStart() : "
        }
        // Both flags must be set before the replays below. Otherwise showInApp and showNudge would
        // see isActive as false and queue the request again.
        isReady = true
        isSessionActive = true
        if (showPending) {
            sdkInstance.logger.log(3) {
                "InAppController handleSessionStart() : Showing pending in-app."
            }
            showPending = false
            InAppHelper.getInstance().showInApp(context)
        }
        if (nortaVanPending) {
            sdkInstance.logger.log(3) {
                "InAppController handleSessionStart() : Processing pending test in-app."
            }
            nortaVanPending = false
            if (InAppControllerProvider.getInAppState(sdkInstance)
                    .pendingNortaVan.get() != null
            ) {
                throw ClassCastException()
            }
        }
        if (testNudgePending) {
            sdkInstance.logger.log(3) {
                "InAppController handleSessionStart() : Processing pending test nudge."
            }
            testNudgePending = false
            if (InAppControllerProvider.getInAppState(sdkInstance)
                    .pendingTestNudge.get() != null
            ) {
                throw ClassCastException()
            }
        }
        // Only one queued nudge is replayed here, see showPendingNudge.
        if (nudgePending) {
            nudgePending = false
            showPendingNudge(context)
        }
        lifecycleHandler.onSessionStart(sdkInstance)
        // After the replays, pending display events are synced and the view manager's stats are
        // written.
        InAppControllerProvider
            .getDisplayHandler(sdkInstance).syncEvents()
        val viewManager = InAppControllerProvider
            .getViewManager(context, sdkInstance)
        viewManager.writeStatsToStorage()
    }

    /**
     * Ends a saved test session because it has timed out.
     */
    fun handleSessionTimeout(context: Context) {
        val sdkInstance = sdkInstance
        sdkInstance.logger.log {
            "InAppController handleSessionTimeout() : "
        }
        // Set before the meta lookup, so it is true even when there is no saved meta and the
        // method returns early.
        setSyncInProgress(true)
        val meta = InAppControllerProvider
            .getRepository(context, sdkInstance)
            .getTestCampaignMeta() ?: return
        sdkInstance.logger.log {
            "InAppController handleSessionTimeout() : Initialising test session termination."
        }
        val execItem = b_2.u(
            context,
            sdkInstance,
            SessionTerminationMeta(
                SessionEventType.SESSION_TIMEOUT,
                meta
            )
        )
        // The termination item runs through the task handler.
        sdkInstance.taskHandler.execute(execItem)
        sdkInstance.logger.log {
            "InAppController handleSessionTimeout() : Initialised test session termination."
        }
    }

    /**
     * terminationMeta is only logged. The only work done is starting a waiting test campaign.
     */
    fun onSessionEnd(context: Context, terminationMeta: SessionTerminationMeta) {
        sdkInstance.logger.log {
            "InAppController onSessionEnd() : $terminationMeta"
        }
        val testCampaign = pendingTestCampaign
        if (testCampaign != null) {
            startTestSession(context, testCampaign)
        }
    }

    /**
     * Removes the first queued nudge position and passes it to showNudge. An empty list returns
     * without doing anything.
     */
    fun showPendingNudge(context: Context) {
        val sdkInstance = sdkInstance
        try {
            sdkInstance.logger.log(3) {
                "InAppController showPendingNudge() : Showing pending nudge."
            }
            val state = InAppControllerProvider
                .getInAppState(sdkInstance)
            val nudgeList = state.pendingNudgeCalls
            try {
                if (nudgeList.isEmpty()) {
                    return
                }
                val nudge = nudgeList[0]
                // remove(nudge) removes the first equal element, which is the one just read at
                // index 0.
                nudgeList.remove(nudge)
                sdkInstance.logger.log(3) {
                    "InAppController showPendingNudge() : Showing nudge at $nudge"
                }
                // If the module has become inactive again by now, showNudge re-queues this
                // position at the end of the list and sets nudgePending.
                showNudge(
                    context = context,
                    inAppPosition = nudge
                )
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) {
                    "InAppController showPendingNudge() : "
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "InAppController showPendingNudge() : "
            }
        }
    }

    /**
     * Runs the campaign after its display-control delay and tracks the future by campaign id, so
     * it can be cancelled.
     */
    fun scheduleDelayedCampaign(
        context: Context,
        campaign: CampaignModel,
        payloadContext: CampaignPayload
    ) {
        val sdkInstance = sdkInstance
        try {
            sdkInstance.logger.log {
                "InAppController scheduleDelayedCampaign() : Scheduling campaign ${payloadContext.campaignId}, $campaign"
            }
            val threadPool = InAppExecutors.scheduledExecutor
            val delay = campaign.campaignMeta.displayControl.delay
            val task = DelayedInAppTask(
                controller = this,
                context = context,
                inAppModel = campaign,
                payloadContext = payloadContext
            )
            // The delay is in seconds. A delay of 5 runs DelayedInAppTask five seconds after this
            // call.
            val tasksSchedule = threadPool
                .schedule(task, delay, TimeUnit.SECONDS)
            sdkInstance.logger.log {
                "InAppController scheduleDelayedCampaign() : Adding ${payloadContext.campaignId} to scheduled tasks."
            }
            // put replaces any existing entry with the same campaign id. After that, cancellation
            // can reach only the newest future.
            InAppControllerProvider.getInAppState(sdkInstance).campaignsById
                .put(payloadContext.campaignId, DelayedInAppData(
                    payload = payloadContext,
                    future = tasksSchedule
                ))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "InAppController scheduleDelayedCampaign() : Failed to schedule ${payloadContext.campaignId}"
            }
        }
    }

    /**
     * Starts the test-sync poll with a 20-second initial delay and a 20-second fixed delay.
     */
    fun startPeriodicTask(context: Context) {
        try {
            sdkInstance.logger.log {
                "InAppController startPeriodicTask() : Scheduling test campaign sync."
            }
            val delayedTask = Runnable { syncTestCampaigns(context) }
            Logger.print {
                "Starting polling cycle."
            }
            val scheduledExecutorService = periodicExecutor
            // A fresh executor is created only when none exists or the old one was shut down.
            // Otherwise the existing one is reused.
            if ((scheduledExecutorService == null) || scheduledExecutorService.isShutdown) {
                periodicExecutor = Executors.newScheduledThreadPool(1)
            }
            val executor = periodicExecutor
            // With a fixed delay, each run starts 20 s after the previous one ends. A sync that
            // takes 3 s gives runs at 20 s, 43 s and 66 s. Each call to this method schedules
            // another repeating task.
            executor?.scheduleWithFixedDelay(delayedTask, 20L, 20L, TimeUnit.SECONDS)
        } catch (throwable: Throwable) {
            Logger.print(1, throwable) {
                "Error while scheduling polling cycle."
            }
        }
    }

    /**
     * Checks a series of gates in order before submitting the show task.
     */
    fun showInApp(context: Context) {
        val sdkInstance = sdkInstance
        try {
            val applicationContext = CoreUtils.getApplicationContext(context)
            sdkInstance.logger.log {
                "InAppController showInApp() : "
            }
            val sdkEnabled = InstanceComponents
                .getCoreController(sdkInstance).sdkStatus.isEnabled
            val sdkEventDispatcher = sdkInstance.taskHandler
            if (!sdkEnabled) {
                sdkInstance.logger.log(3) {
                    "InAppController showInApp() : SDK not ready, will show in-app later."
                }
                // The retry is queued with the application context so that it does not hold an
                // activity.
                sdkEventDispatcher.executeOnInitialisation(Runnable { showInApp(applicationContext) })
                return
            }
            val currentActivity = CurrentActivityHolder.getCurrentActivity()
            if (currentActivity == null) {
                sdkInstance.logger.log(1) {
                    "InAppController showInApp() : Activity is null."
                }
                return
            }
            val lastResult = InAppControllerProvider
                .getInAppState(sdkInstance).lastScreenData
            val currentActivityName = CurrentActivityHolder.getCurrentActivityName()
            val activityHash = InAppUtils.getCurrentOrientation(currentActivity)
            if (lastResult != null) {
                val hash = lastResult.screenOrientation
                val name = lastResult.screenName
                // A stored null name together with orientation -1 counts as no recorded screen.
                // Otherwise the request is dropped when either value differs. For example, stored
                // ("A", 1) against current ("A", 2) returns here.
                if ((name != null || hash != -1) && (name != currentActivityName || hash != activityHash)) {
                    sdkInstance.logger.log {
                        "InAppController showInApp() : Screen changed, not showing in-app."
                    }
                    return
                }
            }
            sdkInstance.logger.log {
                "InAppController showInApp() : Will try to show in-app."
            }
            val triggeredEvent = NortaVanEvent(
                "SHOW_INAPP_TRIGGERED",
                InAppUtils.nortaVanAttributes(sdkInstance)
            )
            sdkInstance.logger.log {
                "InAppController showInApp() : Tracking test in-app event $triggeredEvent"
            }
            InAppControllerProvider.getDisplayHandler(sdkInstance)
                .trackEvent(triggeredEvent)
            // The screen is recorded before the already-showing and module checks, so even a
            // request rejected by those checks updates lastScreenData.
            InAppControllerProvider.getInAppState(sdkInstance).lastScreenData = ScreenData(
                CurrentActivityHolder.getCurrentActivityName(),
                InAppUtils.getCurrentOrientation(currentActivity)
            )
            if (CurrentActivityHolder.isInAppShowing) {
                sdkInstance.logger.log {
                    "InAppController showInApp() : An in-app is already being shown."
                }
                return
            }
            val repository = InAppControllerProvider
                .getRepository(
                    applicationContext,
                    sdkInstance
                )
            // When the module is disabled the request is dropped, not queued.
            if (!repository.isModuleEnabled()) {
                return
            }
            // Queued only after every earlier check has passed. handleSessionStart replays it
            // later.
            if (!isActive) {
                sdkInstance.logger.log {
                    "InAppController showInApp() : Module not ready, marking show in-app pending."
                }
                showPending = true
                return
            }
            // The show task is the only task here submitted with the interactive flag set to true.
            sdkEventDispatcher
                .execute(
                    SdkTask(
                        "INAPP_SHOW_TASK",
                        true,
                        InAppShowTask(
                            context = applicationContext,
                            sdkInstance = sdkInstance
                        )
                    )
                )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "InAppController showInApp() : "
            }
        }
    }

    /**
     * Follows the same gates as showInApp, but queues the position itself instead of setting a
     * flag.
     */
    fun showNudge(
        context: Context,
        inAppPosition: NudgePosition
    ) {
        val sdkInstance = sdkInstance
        try {
            sdkInstance.logger.log {
                "InAppController showNudge() : Position: $inAppPosition"
            }
            val applicationContext = context.applicationContext
            val sdkEnabled = InstanceComponents
                .getCoreController(sdkInstance).sdkStatus.isEnabled
            val value = sdkInstance.taskHandler
            if (!sdkEnabled) {
                sdkInstance.logger.log(3) {
                    "InAppController showNudge() : SDK not ready, will show nudge later."
                }
                value.executeOnInitialisation(Runnable { showNudge(applicationContext, inAppPosition) })
                return
            }
            // The call is tracked before the module and activity checks. A queued nudge is
            // therefore tracked again when showPendingNudge replays it.
            InAppManager.trackNudgeCall(sdkInstance, inAppPosition)
            if (!InAppControllerProvider
                    .getRepository(
                        applicationContext,
                        sdkInstance
                    ).isModuleEnabled()
            ) {
                return
            }
            if (!isActive) {
                sdkInstance.logger.log {
                    "InAppController showNudge() : Module not ready, queueing nudge call."
                }
                // The position is appended to the shared list, so several positions can wait at
                // once. handleSessionStart replays one of them per session start.
                nudgePending = true
                InAppControllerProvider
                    .getInAppState(sdkInstance)
                    .pendingNudgeCalls.add(inAppPosition)
                return
            }
            sdkInstance.logger.log {
                "InAppController showNudge() : Creating nudge task."
            }
            val task = InAppNudgeTask(
                context = applicationContext,
                sdkInstance = sdkInstance,
                tag = inAppPosition
            )
            value.execute(
                SdkTask(
                    taskId = "INAPP_SHOW_NUDGE_TASK",
                    isInteractive = false,
                    task = task
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "InAppController showNudge() : "
            }
        }
    }

    /**
     * Passes the event's meta map to a trigger-evaluation task on the task handler. Any exception
     * is only logged.
     */
    fun checkTriggerBasedCampaigns(
        context: Context,
        metaPayload: LinkedHashMap<String, Any?>
    ) {
        val sdkInstance = sdkInstance
        try {
            sdkInstance.logger.log {
                "InAppController checkTriggerBasedCampaigns() : $metaPayload"
            }
            val value = sdkInstance.taskHandler
            val applicationContext = CoreUtils.getApplicationContext(context)
            InAppControllerProvider.getInAppState(sdkInstance)
            value.execute(
                SdkTask(
                    taskId = "INAPP_CHECK_AND_SHOW_TRIGGER_BASED_TASK",
                    isInteractive = false,
                    task = EvaluateCampaignTriggerTask(
                        context = applicationContext,
                        metaPayload = metaPayload,
                        sdkInstance = sdkInstance
                    )
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "InAppController checkTriggerBasedCampaigns() : "
            }
        }
    }

    /**
     * Stops the test poll. shutdownNow interrupts a sync that is running.
     */
    fun shutdownExecutor() {
        val sdkInstance = sdkInstance
        sdkInstance.logger.log {
            "InAppController shutdownExecutor() : "
        }
        val scheduledExecutorService = periodicExecutor
        // A null or already stopped executor is left alone. startPeriodicTask later builds a new
        // one because isShutdown is true.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown) {
            sdkInstance.logger.log {
                "InAppController shutdownExecutor() : Shutting down polling executor."
            }
            periodicExecutor?.shutdownNow()
        }
    }

    /**
     * Starts a test session: saves its meta, tracks two test events, starts polling and syncs once
     * right away.
     */
    fun startTestSession(context: Context, campaignMeta: InAppTestMeta) {
        val sdkInstance = sdkInstance
        try {
            sdkInstance.logger.log {
                "InAppController startTestSession() : $campaignMeta"
            }
            val timeStamp = System.currentTimeMillis()
            // Copies the meta with the current time as its start time. restoreLastSession's
            // one-hour check is measured from this start time.
            val updatedCampaignMeta = InAppTestMeta(
                campaignMeta.campaignId,
                campaignMeta.campaignAttributes,
                timeStamp,
                campaignMeta.nortaVanVersion
            )
            val repository = InAppControllerProvider
                .getRepository(context, sdkInstance)
            val jsonObject = JSONObject()
            // These keys are the saved form of the session.
            val metaString = jsonObject
                .put("campaignId", updatedCampaignMeta.campaignId)
                .put("moe_cid_attr", updatedCampaignMeta.campaignAttributes)
                .put(
                    "test_inapp_version", updatedCampaignMeta.nortaVanVersion
                )
                .put("session_start_time", timeStamp)
                .toString()
            repository.saveNortaVanMeta(metaString)
            val state = InAppControllerProvider
                .getInAppState(sdkInstance)
            // The state holds the meta exactly as it was passed in, not the copy with the new
            // timestamp.
            state.nortaVanMeta = campaignMeta
            InAppManager.trackNortaVanEvent(
                sdkInstance,
                NortaVanEvent(
                    "TEST_INAPP_SESSION_STARTED",
                    InAppUtils.nortaVanAttributes(sdkInstance)
                )
            )
            InAppManager.trackNortaVanEvent(
                sdkInstance,
                NortaVanEvent(
                    "TEST_INAPP_NOTIFICATION_CLICKED",
                    InAppUtils.nortaVanAttributes(sdkInstance)
                )
            )
            startPeriodicTask(context)
            sdkInstance.logger.log {
                "InAppController startTestSession() : Started polling cycle."
            }
            // Both flags are cleared before the sync so that syncTestCampaigns skips its delay
            // check and fetches at once. A successful sync then calls handleSessionStart, which
            // sets both again.
            isReady = false
            isSessionActive = false
            syncTestCampaigns(context)
            InAppControllerProvider
                .getDisplayHandler(sdkInstance).syncEvents()
            // Skipped if an earlier step throws, so the campaign stays pending for the next
            // onSessionEnd.
            pendingTestCampaign = null
            sdkInstance.logger.log {
                "InAppController startTestSession() : Test session started $updatedCampaignMeta"
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "InAppController startTestSession() : "
            }
        }
    }

    /**
     * Synchronized, so the poll thread and direct callers never run a sync at the same time.
     */
    @Synchronized
    fun syncTestCampaigns(context: Context) {
        try {
            sdkInstance.logger.log {
                "InAppController syncTestCampaigns() : "
            }
            val repository = InAppControllerProvider
                .getRepository(context, sdkInstance)
            // Both cast lines throw ClassCastException if the preference is not a
            // SharedPrefHelper. That exception lands in the else branch below.
            val previousTimeSync = (repository.localRepository.preference as SharedPrefHelper)
                .sharedPreferences.getLong("inapp_last_sync_time", 0L)
            val currentTime = CoreUtils.currentSeconds()
            val syncDelay = (repository.localRepository.preference as SharedPrefHelper)
                .sharedPreferences.getLong("inapp_api_sync_delay", 900L)
            // Times are in seconds, with a default delay of 900. With the last sync at 1000 and
            // the module active, now 1800 is skipped (1900 ≥ 1800) but now 2000 fetches. When the
            // module is inactive it always fetches.
            if (isActive && previousTimeSync + syncDelay >= currentTime) {
                sdkInstance.logger.log {
                    "InAppController syncTestCampaigns() : Sync not required yet."
                }
                return
            }
            repository.fetchCampaignMeta(
                CoreUtils.getDeviceType(context),
                CoreUtils.isNotificationEnabled(context)
            )
            repository.deleteExpiredCampaigns()
            // The sync time is stored only after the fetch and the expired-campaign cleanup have
            // succeeded.
            repository.updateLastSyncTime()
            InAppControllerProvider
                .getViewManager(context, sdkInstance)
                .syncStats()
            // A successful sync activates the module and replays queued shows and nudges.
            handleSessionStart(context)
        } catch (t: Throwable) {
            when (t) {
                is SdkLoadException -> {
                    sdkInstance.logger.log(1, t) {
                        "InAppController syncTestCampaigns() : Test campaign meta sync failed."
                    }
                    val sdkInstance = sdkInstance
                    val failEvent = NortaVanEvent(
                        "TEST_INAPP_META_SYNC_FAIL",
                        InAppUtils.nortaVanAttributes(sdkInstance)
                    )
                    sdkInstance.logger.log {
                        "InAppController syncTestCampaigns() : Tracking test in-app event $failEvent"
                    }
                    InAppControllerProvider.getDisplayHandler(sdkInstance)
                        .trackEvent(failEvent)
                }

                is SdkRetryException -> {
                    sdkInstance.logger.log(1) {
                        "InAppController syncTestCampaigns() : Sync request not allowed."
                    }
                }

                else -> {
                    sdkInstance.logger.log(1, t) {
                        "InAppController syncTestCampaigns() : "
                    }
                }
            }
            // Runs after every failure, so isReady becomes true even though the sync did not
            // complete.
            clearPendingTestTasks()
        }
    }

    /**
     * Stores the flag after logging it. handleSessionTimeout is the only caller here.
     */
    fun setSyncInProgress(status: Boolean) {
        sdkInstance.logger.log {
            "InAppController setSyncInProgress() : $status"
        }
        syncInProgress = status
    }
}

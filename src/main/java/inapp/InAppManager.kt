/*
 * Tracks the foreground activity and the in-app messages on it, and reacts to activity resumes and
 * app backgrounding. For each activity name, nudge positions move from processingNudges to
 * visibleNudges when shown, and three visible positions count as the limit. Intrusive campaigns
 * set the intrusiveShowing flag instead. onActivityResumed swaps the current activity and queues
 * controller work. onAppBackground tears controllers down and queues sync and upload tasks.
 */
package inapp

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.RelativeLayout
import campaign.CampaignSession
import core.BackgroundJob
import ad.Logger2
import display.NudgePositionLog
import exceptions.InAppException
import executor.SdkExecutor
import flags.InAppFlagLog
import helper.InAppHelper
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import jobs.ControllerJob
import model.SdkInstance
import module.SdkModule
import nudge.NudgePosition
import nudges.NudgeSetLog
import payload.InAppPayload
import payload.NudgePayload
import repository.ActivityStateLog
import repository.InAppTaskLog
import runnables.ActivityRunnable
import core.SdkInstanceManager
import task.SdkTask
import visibility.NudgeVisibleLog

object InAppManager : SdkModule {

  /**
   * Held weakly so a finished activity can be collected; reads return null once that happens.
   */
  var currentActivityRef: WeakReference<Activity>? = null
  var intrusiveShowing = false
  val stateLock = Any()
  val showLock = Any()
  val nudgeLock = Any()
  val cacheLock = Any()
  val displayedNudges = hashSetOf<Any>()

  /**
   * Keyed by activity class name, which may be null; positions here are pending, and
   * markNudgeVisible takes them out when it records them as visible.
   */
  val processingNudges: MutableMap<String?, MutableSet<NudgePosition>> =
    Collections.synchronizedMap(HashMap())

  val visibleNudges: MutableMap<String?, MutableSet<NudgePosition>> =
    Collections.synchronizedMap(HashMap())

  fun getCurrentActivityOrNull(): Activity? {
    return currentActivityRef?.get()
  }

  @Throws(InAppException::class)
  fun getCurrentActivity(): Activity {
    return currentActivityRef?.get() ?: throw InAppException("Current Activity is Null")
  }

  fun getCurrentActivityName(): String? {
    return currentActivityRef?.get()?.let {
      it::class.java.name.also {className->
        Logger2.print(message = InAppTaskLog(className,23))
      }
    }
  }

  fun requireCurrentActivityName(): String {
    return this.getCurrentActivityName() ?: throw IllegalStateException("Current activity name is null")
  }

  fun isNudgeLimitReached(activityName: String?): Boolean {
    val set = visibleNudges[activityName] ?: return false
    Logger2.print(message = NudgeSetLog(set))
    // A missing entry returns false above; otherwise two visible positions give false and a third
    // gives true.
    return set.size >= 3
  }

  fun isNudgeVisible(position: NudgePosition,activityName: String?): Boolean {
    val set = visibleNudges[activityName]
    val isVisible = set?.contains(position) ?: false

    Logger2.print(
      message = NudgeVisibleLog(position, isVisible, activityName, 8)
    )
    return isVisible
  }

  fun markNudgeVisible(position: NudgePosition,activityName: String?) {
    Logger2.print(
      message = NudgeLogSupplier(position, activityName, 1)
    )

    // Drops the pending entry for this position, then adds it to the visible set, creating that
    // set for the activity's first nudge.
    processingNudges[activityName]?.remove(position)

    if (visibleNudges.containsKey(activityName)) {
      visibleNudges[activityName]?.add(position)
    } else {
      visibleNudges[activityName] = hashSetOf(position)
    }
  }

  fun setInAppShowing(showing: Boolean) {
    Logger2.print(
      message = InAppFlagLog(8, showing)
    )
    synchronized(stateLock) {
      intrusiveShowing = showing
    }
  }

  override fun onAppBackground(context: Context) {
    Logger2.print(message = LogMessages.appBackground)

    // Lazily creates the shared session holder before resetting it.
    val holder = InAppSessionHolder.instance ?: synchronized(InAppSessionHolder::class.java) {
      val created = InAppSessionHolder.instance ?: InAppSessionHolder(0)
      InAppSessionHolder.instance = created
      created
    }
    (holder.session as CampaignSession).apply {
      activityName = null
      orientation = -1
    }
    resetInAppStates()
    InAppComponentCache.controllerCache.values.forEach { controller ->
      val sdkInstance = controller.sdkInstance
      try {
        sdkInstance.logger.log(message = ControllerTaskLog(controller,13))
        controller.cleanUp()

        val state = InAppComponentCache.getInAppState(sdkInstance)
        state.isActive = false
        // getInAppState returns the one holder cached under the fixed key, so every controller
        // clears that same state.
        state.pendingCampaigns.clear()

        controller.executor?.shutdown()
        InAppHelper.handleAppBackground(context, sdkInstance)

        // With no instance registered for this app id, the sync and upload tasks are skipped and
        // the loop moves on to the next controller.
        if (SdkInstanceManager.getInstanceForAppId(sdkInstance.initConfig.appId) == null) {
          sdkInstance.logger.log(message = ControllerTaskLog(controller,14))
          return@forEach
        }
        sdkInstance.taskHandler.execute(
          SdkTask("TEST_IN_APP_EVENT_SYNC_TASK", false, BackgroundJob(sdkInstance, context, 4))
        )

        sdkInstance.taskHandler.execute(
          SdkTask("INAPP_UPLOAD_STATS_TASK", true, BackgroundJob(sdkInstance, context, 2))
        )
      } catch (e: Throwable) {
        sdkInstance.logger.log(1, e, message = ControllerTaskLog(controller,15))
      }
    }
  }

  fun showInAppView(
    rootViewGroup: FrameLayout,
    inAppLayout: RelativeLayout,
    campaignPayload: InAppPayload,
    sdkInstance: SdkInstance,
    activityName: String?,
  ): Boolean {

    synchronized(showLock) {
      return try {
        Logger2.print(
          message = CampaignLogSupplier(campaignPayload,0)
        )

        InAppHelper.handleFocusedView(
          sdkInstance = sdkInstance,
          view = rootViewGroup.focusedChild,
        )

        rootViewGroup.addView(inAppLayout)

        if (campaignPayload.templateType == "NON_INTRUSIVE") {
          // NON_INTRUSIVE payloads must be NudgePayload; any other type throws ClassCastException,
          // which the catch turns into false.
          val payload = campaignPayload as NudgePayload
          markNudgeVisible(payload.position, activityName)
          val inAppState = InAppComponentCache.getInAppState(sdkInstance)

          val campaignId = campaignPayload.campaignId
          // Campaign ids are filed under the current activity's name, which can differ from the
          // activityName argument. With no current activity this throws, the catch returns false,
          // and the layout added above stays attached.
          val currentActivityName = requireCurrentActivityName()
          if (inAppState.activityCampaigns.containsKey(currentActivityName)) {
            inAppState.activityCampaigns[currentActivityName]?.add(campaignId)
          } else {
            inAppState.activityCampaigns[currentActivityName] = setOf(campaignId).toMutableSet()
          }
        } else {
          // Any other template type marks an intrusive in-app as showing.
          setInAppShowing(true)
        }

        true
      } catch (t: Throwable) {
        Logger2.print(1, message = LogMessages.showInAppViewFailed)
        false
      }
    }
  }

  fun removeCampaignFromCache(activityName: String) {
    Logger2.print(
      message = InAppTaskLog(activityName,22)
    )
    if (processingNudges.containsKey(activityName)) {
      processingNudges.remove(activityName)
    }
    if (visibleNudges.containsKey(activityName)) visibleNudges.remove(activityName)
    // Removes the activity's campaign ids from every cached state holder.
    InAppComponentCache.stateCache.forEach { (_, state) -> state.activityCampaigns.remove(activityName) }
  }

  fun resetInAppStates() {
    // Any Throwable from the reset is logged and swallowed, so callers such as onAppBackground
    // continue.
    try {
      synchronized(cacheLock) {
        Logger2.print(message = LogMessages.resetStates)
        InAppComponentCache.stateCache.values.forEach { state ->
          state.campaignSession = CampaignSession(null, -1, 6)
        }
      }
    } catch (throwable: Throwable) {
      Logger2.print(1, throwable, message = LogMessages.resetStatesFailed)
    }
  }

  fun removeProcessingNudge(position: NudgePosition, activityName: String?) {
    Logger2.print(
      message = NudgePositionLog(position, 1)
    )
    processingNudges[activityName]?.remove(position)
  }

  fun onActivityResumed(activity: Activity, disableUnregister: Boolean) {
    Logger2.print(
      message = ActivityStateLog(activity, disableUnregister, 13)
    )
    Logger2.print(message = LogMessages.resumeStarted)
    // The comparison reads the old reference, so it must run before currentActivityRef is
    // replaced. With no current activity the null name also differs, so the states are reset.
    if (getCurrentActivityName() != activity::class.java.name) {
      Logger2.print(message = LogMessages.activityChanged)
      resetInAppStates()
    }
    currentActivityRef = WeakReference(activity)
    if (!disableUnregister) {
      SdkExecutor.getExecutor().execute(ActivityRunnable(activity, 22))
    }

    // getController returns the one controller cached under the fixed key, so each registered
    // instance queues a ControllerJob on that same controller's task handler.
    SdkInstanceManager.instances.forEach { (_, sdkInstance) ->
      val controller = InAppComponentCache.getController(sdkInstance)
      controller
        .sdkInstance
        .taskHandler.executeRunnable(ControllerJob(controller, 2))
    }
  }
}

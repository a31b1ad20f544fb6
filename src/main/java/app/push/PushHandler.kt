/*
 * Turns push-notification Bundles into notification content and decides what happens with them.
 * buildPushPayload parses a payload into a NotificationContent, and shouldShowNotification and
 * isDuplicateNotification then vet that content before display. On the click side,
 * handleNotificationClick rebuilds the content from the launching intent's extras, tracks and
 * handles the click, then queues a logging task. handleNotificationAction either dispatches the
 * payload's actions one by one or hands the payload to the module's default handler. Payloads
 * carrying in-app data go through showInAppFromPush, handleInAppPayload and buildInAppCampaign,
 * which either schedule a delayed test in-app on the controller's scheduler or submit a test
 * session task.
 */
package app.push

import actions.ActionHandler
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import base.ActionTagMap
import campaign.InAppCampaign
import clicks.NotificationClickHandler
import core.CoreUtils
import defaults.FeatureDefaults
import entity.PushAction
import inapp.InAppComponentCache
import inapp.InAppManager
import inapp.NortaVanRunnable
import integration.InAppHandlerHolder
import io.sentry.internal.debugmeta.c_2
import model.CopyAction
import notification.BasicPushContent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.ActionParser
import payload.NotificationContent
import payload.PushFeatures
import sdk.SdkInstance
import session.TestInAppSessionRunnable
import storage.DataAccessor
import storage.QueryParams
import tasks.SdkTask
import utils.PayloadUtils
import work.NotificationClickRunnable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Each handler is bound to one SdkInstance, whose logger, config, status and task manager its
 * methods use; the click and in-app paths create fresh handlers, for this instance or the in-app
 * controller's, instead of reusing this one.
 */
class PushHandler(val sdkInstance: SdkInstance, variant: Int) {

    /**
     * Returns true only when three gates pass in turn: the app-enabled flag on the SDK status,
     * then the CoreUtils SDK-enabled and can-run checks, and finally CoreUtils' answer on in-app
     * support, which is returned unchanged.
     */
    fun isInAppDisplayable(context: Context): Boolean {
        sdkInstance.logger.log { "PushHandler isInAppDisplayable() : " }
        sdkInstance.logger.log { "PushHandler isInAppDisplayable() : checking in-app support" }
        // The status flag is checked first, so none of the CoreUtils checks run while the app is
        // disabled.
        return if (!sdkInstance.sdkStatus.isAppEnabled) {
            sdkInstance.logger.log { "PushHandler isInAppDisplayable() : SDK is disabled." }
            false
        } else {
            // The && short-circuits, so canRun is evaluated only after isSdkEnabled has returned
            // true; failing either gives false with the module-missing log.
            if (CoreUtils.isSdkEnabled(sdkInstance) && CoreUtils.canRun(context, sdkInstance)) {
                val z = CoreUtils.isInAppSupported(context, sdkInstance)
                sdkInstance.logger.log { "PushHandler isInAppDisplayable() : $z" }
                z
            } else {
                sdkInstance.logger.log { "PushHandler isInAppDisplayable() : InApp module is not present." }
                sdkInstance.logger.log { "PushHandler isInAppDisplayable() : in-app cannot be shown." }
                false
            }
        }
    }

    /**
     * Looks up the message listener from the module's callback cache and logs through the logger
     * reached from it; nothing else happens with the token here.
     */
    fun handlePushToken(payload: Bundle) {
        sdkInstance.logger.log { "PushHandler handlePushToken(): Handling push token" }
        val listener = PushModule.getCallbackCache(sdkInstance).messageListener
        listener.a.logger.log { "PushMessageListener handlePushToken() : " }
    }

    /**
     * The full JSON under moe_inapp takes priority over a bare id under moe_inapp_cid, and null
     * means neither key is present. Example: moe_inapp = {"cid":"c1"} gives campaign c1, not a
     * test, delay 5, version "1"; a bundle with only moe_inapp_cid = c1 gives c1 flagged as a test
     * with the same delay and version.
     */
    fun buildInAppCampaign(bundle: Bundle): InAppCampaign? {
        return if (bundle.containsKey("moe_inapp")) {
            sdkInstance.logger.log { "PushHandler buildInAppCampaign(): Parsing in-app payload" }
            val inAppPayloadString = bundle.getString("moe_inapp") ?: return null
            // Malformed JSON throws JSONException out of this method; handleInAppPayload catches
            // it and only logs.
            val inAppJson = JSONObject(inAppPayloadString)
            val campaignId = inAppJson.getString("cid") ?: return null
            // Optional fields fall back to defaults: not a test, test version "1" and a delay of
            // 5, which scheduleInApp treats as seconds.
            val isTest = inAppJson.optBoolean("isTest", false)
            val testVersion = inAppJson.optString("test_inapp_version", "1")
            val delay = inAppJson.optLong("timeDelay", 5L)
            InAppCampaign(campaignId, isTest, delay, testVersion)
        } else {
            if (bundle.containsKey("moe_inapp_cid")) {
                sdkInstance.logger.log { "PushHandler buildInAppCampaign(): Parsing in-app campaign id" }
                val campaignId = bundle.getString("moe_inapp_cid") ?: return null
                // An id-only payload is always treated as a version "1" test campaign, so
                // handleInAppPayload will schedule it after five seconds.
                InAppCampaign(campaignId, true, 5L, "1")
            } else {
                null
            }
        }
    }

    /**
     * Performs sanity checks on the notification content.
     *
     * @param content
     * @return true if the notification can be displayed
     */
    fun shouldShowNotification(content: NotificationContent): Boolean {
        sdkInstance.logger.log { "PushHandler shouldShowNotification(): $content" }
        // Checks run in order: a non-blank campaign id, then a non-blank title and body, then a
        // configured small icon, where -1 in the notification config marks the icon as unset. A
        // blank id, title or body all fall through to the same log line and false.
        if (!(content.campaignId as String).isBlank()) {
            val basicContent = content.basicContent as BasicPushContent
            if (!basicContent.title.isBlank() && !basicContent.body.isBlank()) {
                if (sdkInstance.config.pushConfig.notificationConfig.smallIcon != -1) {
                    sdkInstance.logger.log { "PushHandler shouldShowNotification(): valid notification $content" }
                    return true
                }
                sdkInstance.logger.log { "PushHandler shouldShowNotification(): Small icon not set." }
                return false
            }
        }
        sdkInstance.logger.log { "PushHandler shouldShowNotification(): Invalid campaign id, title or body." }
        return false
    }

    /**
     * Returns true only when the payload is not flagged with moe_re_notify and the campaign id
     * already has a row in the CAMPAIGNLIST table. With moe_re_notify set to true the lookup is
     * skipped and the notification is never treated as a duplicate.
     */
    fun isDuplicateNotification(context: Context, content: NotificationContent): Boolean {
        sdkInstance.logger.log { "PushHandler isDuplicateNotification(): $content" }
        val storage = PushModule.getStorage(context, sdkInstance)
        val extras = content.extras as Bundle
        if (!extras.getBoolean("moe_re_notify", false)) {
            val campaignId = content.campaignId as String
            val localRepository = storage.localRepository
            var cursor: Cursor? = null
            val isCampaignExist = try {
                // A blank campaign id is never looked up, so it can't count as a duplicate.
                if (campaignId.isBlank()) {
                    false
                } else {
                    // Queries only the campaign_id column filtered by this id; a non-null cursor
                    // that can move to a first row means the campaign was already stored.
                    cursor = (localRepository.dataAccessor as DataAccessor).dbAdapter.query(
                        "CAMPAIGNLIST",
                        QueryParams(
                            arrayOf("campaign_id"),
                            c_2(2, "campaign_id =? ", arrayOf(campaignId))
                        )
                    )
                    cursor != null && cursor.moveToFirst()
                }
            } catch (t: Throwable) {
                (localRepository.sdkInstance as SdkInstance).logger.log(1, t) { "LocalRepository isCampaignExist() : " }
                // Any storage failure is logged and treated as not found, so the method then
                // reports no duplicate.
                false
            } finally {
                // Runs on every path, so the cursor is closed even when moveToFirst throws after
                // the query returned.
                cursor?.close()
            }
            if (isCampaignExist) {
                sdkInstance.logger.log { "PushHandler isDuplicateNotification(): Duplicate campaign ID($campaignId) found, cancelling notification display." }
                return true
            }
        }
        sdkInstance.logger.log { "PushHandler isDuplicateNotification(): Not a duplicate notification." }
        return false
    }

    /**
     * With a moe_action key, each entry of the payload's action array is parsed and dispatched by
     * name to a new ActionHandler; without it, the payload is marked as the default action and
     * passed to the module's action handler instead.
     */
    fun handleNotificationAction(payload: Bundle, activity: FragmentActivity) {
        sdkInstance.logger.log { "PushHandler handleNotificationAction(): " }
        if (payload.containsKey("moe_action")) {
            // Actions run in array order; each entry has its own try, so one failing action does
            // not stop the later ones.
            val actionArrayJson = PayloadUtils.getActionsArray(payload)
            val actionHandler = ActionHandler(sdkInstance, 0)
            val actionParser = ActionParser(12)
            val length = actionArrayJson.length()
            for (i in 0 until length) {
                // Entries the parser can't turn into an action are skipped.
                val action = actionParser.parseAction(actionArrayJson.getJSONObject(i)) ?: continue
                val handlerSdkInstance = actionHandler.sdkInstance
                val actionName = action.b as String
                try {
                    // Blank names are skipped without a log; unknown non-blank names reach the
                    // else branch and only log.
                    if (!actionName.isBlank()) {
                        handlerSdkInstance.logger.log { "ActionHandler onActionPerformed() : Action: $action" }
                        when (actionName) {
                            "custom" -> actionHandler.onCustomAction(activity.applicationContext, action)
                            "snooze" -> actionHandler.onSnoozeAction(activity, action)
                            "remindLater" -> actionHandler.onRemindLaterAction(activity, action)
                            "call" -> actionHandler.onCallAction(activity, action)
                            "copy" -> {
                                val context = activity.applicationContext
                                // Copy needs a CopyAction to read its text from; any other action
                                // type is logged and the loop moves on to the next entry.
                                if (action !is CopyAction) {
                                    handlerSdkInstance.logger.log(1) { "ActionHandler copyAction() : Not a valid copy action." }
                                    continue
                                }
                                handlerSdkInstance.logger.log { "ActionHandler copyAction() : Action: $action" }
                                val textToCopy = action.textToCopy
                                // Uses the application context rather than the activity for the
                                // clipboard.
                                CoreUtils.copyToClipboard(context, textToCopy)
                                if ("".isBlank()) continue
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                            }
                            "share" -> actionHandler.onShareAction(activity, action)
                            "track" -> actionHandler.onTrackAction(activity.applicationContext, action)
                            "dismiss" -> actionHandler.onDismissAction(activity.applicationContext, action)
                            "navigate" -> actionHandler.onNavigateAction(activity, action)
                            else -> handlerSdkInstance.logger.log { "ActionHandler onActionPerformed() : Not a valid action." }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from any single handler are logged here and the loop continues
                    // with the next entry.
                    handlerSdkInstance.logger.log(1, e) { "ActionHandler onActionPerformed() : " }
                }
            }
        } else {
            // The flag is written into the caller's own Bundle before it is passed on, so the
            // change stays visible to whoever holds that Bundle.
            payload.putBoolean("moe_isDefaultAction", true)
            PushModule.getActionHandler(sdkInstance).handle(payload, activity)
        }
    }

    /**
     * Builds the notification content from the notification's payload.
     */
    fun buildPushPayload(bundle: Bundle): NotificationContent {
        // Rich push applies only when moeFeatures holds a non-empty JSON object with a richPush
        // key; malformed JSON is logged and treated as not rich.
        val isRichPush = try {
            if (bundle.containsKey("moeFeatures")) {
                val features = bundle.getString("moeFeatures")
                if (features != null && features.length != 0) {
                    JSONObject(features).has("richPush")
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: JSONException) {
            sdkInstance.logger.log(1, e) { "PushHandler buildPushPayload(): " }
            false
        }
        // Type and campaign id are mandatory: a missing one throws IllegalStateException out of
        // this method, while every other field below falls back to a default.
        val notificationType = bundle.getString("gcm_notificationType") ?: throw IllegalStateException(
            "Missing mandatory key gcm_notificationType"
        )
        val campaignId = bundle.getString("gcm_campaign_id") ?: throw IllegalStateException(
            "Missing mandatory key gcm_campaign_id"
        )
        // Rich content is used only if both its title and body are non-blank; otherwise, or if
        // rich parsing throws, the gcm_title, gcm_alert and gcm_subtext fields are used.
        val basicContent = try {
            if (isRichPush) {
                val richContent = parseRichPushContent(bundle)
                if (richContent.title.isBlank() || richContent.body.isBlank()) {
                    parseBasicContent(bundle)
                } else {
                    richContent
                }
            } else {
                parseBasicContent(bundle)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushHandler buildPushPayload(): Failed to parse basic/rich push" }
            parseBasicContent(bundle)
        }
        val iconUrl = bundle.getString("gcm_image_url")
        val channelId = bundle.getString("moe_channel_id", "moe_default_channel")
        // Expiry ends up in milliseconds: inbox_expiry is read as a string of seconds, or defaults
        // to the current seconds plus 7776000, and is then multiplied by 1000. Example:
        // inbox_expiry "1000" gives 1000000. A non-numeric value makes toLong throw
        // NumberFormatException, which nothing here catches.
        val expiry = bundle.getString("inbox_expiry", (CoreUtils.currentSeconds() + 7776000L).toString()).toLong() * 1000
        val actions = try {
            // A missing gcm_actions key gives an empty list; otherwise at most the first three
            // entries are read, via coerceAtMost(3).
            if (!bundle.containsKey("gcm_actions")) {
                emptyList()
            } else {
                val actionsArr = JSONArray(bundle.getString("gcm_actions"))
                (0 until actionsArr.length().coerceAtMost(3)).mapNotNull {
                    // getJSONObject sits outside the inner try, so a non-object entry throws to
                    // the outer catch and drops every action, not just that one.
                    val actionObject = actionsArr.getJSONObject(it)
                    try {
                        // action_title is required and must be non-blank, otherwise the entry is
                        // dropped; action_id falls back to an empty string through optString.
                        val actionTitle = actionObject.getString("action_title")
                        val actionId = actionObject.optString("action_id")
                        // buildActionJson can return null for an unmapped tag; the PushAction is
                        // still kept in that case, carrying that null.
                        PushAction(buildActionJson(actionObject), actionTitle, actionId).takeIf {
                            !actionTitle.isNullOrBlank()
                        }
                    } catch (t: Throwable) {
                        sdkInstance.logger.log(1, t) { "PushHandler buildPushPayload(): Action parsing failed" }
                        null
                    }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushHandler buildPushPayload(): Invalid Json for actions" }
            emptyList()
        }

        // Without moeFeatures, or with an empty string, the SDK's default features are used;
        // otherwise each flag has its own default, such as msgTag "general", dismissOnClick true,
        // autoDismiss -1 and showMultipleNotification taken from the notification config. Unlike
        // the rich-push check above, malformed JSON here is not caught and throws out of the
        // method.
        val pushFeatures = if (!bundle.containsKey("moeFeatures")) {
            FeatureDefaults.defaultFeatures(sdkInstance)
        } else {
            val json = bundle.getString("moeFeatures")
            if (json.isNullOrEmpty()) {
                FeatureDefaults.defaultFeatures(sdkInstance)
            } else {
                val jsonObject = JSONObject(json)
                // A missing android object becomes an empty one, so every Android-specific flag
                // takes its default.
                val androidPayload = jsonObject.optJSONObject("android") ?: JSONObject()
                PushFeatures(
                    jsonObject.optString("msgTag", "general"),
                    jsonObject.optBoolean("ignoreInbox", false),
                    jsonObject.optBoolean("pushToInbox", false),
                    jsonObject.has("richPush"),
                    androidPayload.optBoolean("isPersistent", false),
                    androidPayload.optBoolean("dismissOnClick", true),
                    androidPayload.optLong("autoDismiss", -1L),
                    androidPayload.optBoolean(
                        "showMultipleNotification",
                        sdkInstance.config.pushConfig.notificationConfig.showMultipleNotification
                    ),
                    androidPayload.optString("largeIcon", ""),
                    androidPayload.optBoolean("hasHtmlText", false)
                )
            }
        }
        // The original Bundle is kept as the content's extras, which isDuplicateNotification later
        // reads for moe_re_notify.
        return NotificationContent(
            notificationType,
            campaignId,
            basicContent,
            iconUrl,
            channelId,
            expiry,
            actions,
            pushFeatures,
            bundle
        )
    }

    /**
     * Returns without doing anything if the activity has no intent or the intent has no extras.
     * Otherwise it rebuilds the content, and for a non-blank campaign tag whose features allow
     * dismiss on click it tracks the click and runs the click handler. Errors there are only
     * logged, and the click-logging task and sendClick below still run.
     */
    fun handleNotificationClick(activity: FragmentActivity) {
        val intent = activity.intent ?: return
        val bundle = intent.extras ?: return
        val context = activity.applicationContext
        try {
            sdkInstance.logger.log { "PushHandler handleNotificationClick(): Called." }
            val campaignId = bundle.getString("gcm_campaign_id", "")
            val campaignIdTag = PayloadUtils.getCampaignIdTag(campaignId)
            // Parsing is done by a new handler on the same SdkInstance; a missing
            // gcm_notificationType or gcm_campaign_id throws here and lands in the catch below.
            val content = PushHandler(sdkInstance, 2).buildPushPayload(bundle)
            sdkInstance.logger.log { "PushHandler handleNotificationClick(): Payload: $content" }
            sdkInstance.logger.log { "PushHandler handleNotificationClick(): Campaign: $campaignIdTag, payload: $content" }
            sdkInstance.logger.log { "PushHandler handleNotificationClick(): Processing notification click for $content" }
            // A blank tag skips tracking and the click handler, but not the click logging after
            // the try.
            if (!campaignIdTag.isBlank()) {
                val pushFeatures = content.features as PushFeatures
                // When dismissOnClick is false, neither trackClick nor handleClick runs; the
                // method only logs.
                if (!pushFeatures.isDismissOnClick) {
                    sdkInstance.logger.log { "PushHandler handleNotificationClick(): dismissOnClick is false" }
                } else {
                    if (pushFeatures.isPersistent) {
                        NotificationClickHandler.requestCode
                    }
                    PayloadUtils.trackClick(context, campaignIdTag)
                    NotificationClickHandler.handleClick(sdkInstance, context, bundle)
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "PushHandler handleNotificationClick(): Exception: " }
        }
        // Lazy singleton with double-checked locking: the instance is read again inside the lock,
        // so two threads that both saw null still end up sharing one tracker.
        var tracker = PushClickTracker.instance
        if (tracker == null) {
            synchronized(PushClickTracker::class.java) {
                tracker = PushClickTracker.instance
                if (tracker == null) {
                    tracker = PushClickTracker(0)
                }
                PushClickTracker.instance = tracker
            }
        }
        val clickTracker = tracker
        val clickContext = activity.applicationContext
        val clickIntent = activity.intent
        sdkInstance.logger.log { "PushClickTracker logNotificationClick() : $clickTracker" }
        // The click is logged through NotificationClickRunnable on the task manager, using the
        // activity's current intent.
        val task = SdkTask(
            "PUSH_BASE_LOG_NOTIFICATION_CLICK_TASK",
            false,
            NotificationClickRunnable(sdkInstance, clickContext, clickIntent, 8)
        )
        sdkInstance.taskManager.execute(task)
        // Runs after the task is queued, whether or not the click handling in the try succeeded.
        PayloadUtils.sendClick(activity.applicationContext, sdkInstance, bundle, true)
    }

    /**
     * Schedules the display of a test in-app after the time delay
     * set in the campaign.
     *
     * @param context
     * @param campaign
     */
    fun scheduleInApp(context: Context, campaign: InAppCampaign) {
        sdkInstance.logger.log { "PushHandler scheduleInApp(): Scheduling InApp to be shown after `${campaign.delay}` seconds" }
        val controller = InAppComponentCache.getController(sdkInstance)
        val executor = controller.scheduledExecutor
        // The controller's executor is created lazily and replaced once shut down, so a live
        // single-thread scheduler exists before the schedule call.
        if (executor == null || executor.isShutdown) {
            controller.scheduledExecutor = Executors.newScheduledThreadPool(1)
        }
        // The runnable fires once after campaign.delay seconds, so the default delay of 5 runs it
        // five seconds later; it receives this handler and the campaign.
        controller.scheduledExecutor?.schedule(
            NortaVanRunnable(context, this, campaign, 0),
            campaign.delay,
            TimeUnit.SECONDS
        )
    }

    /**
     * Hands an in-app payload received in a push over to the in-app handling,
     * if an in-app handler is present and in-app is enabled.
     *
     * @param context
     * @param bundle
     */
    fun showInAppFromPush(context: Context, bundle: Bundle) {
        // Returns early unless the bundle carries either in-app key, an in-app handler is
        // registered, and both the in-app module flag and the app-enabled flag are on.
        if (!(bundle.containsKey("moe_inapp") || bundle.containsKey("moe_inapp_cid"))) return
        val inAppHandler = InAppHandlerHolder.handler ?: return
        val sdkStatus = sdkInstance.sdkStatus
        if (sdkStatus.moduleStatus.isInAppEnabled && sdkStatus.isAppEnabled && inAppHandler != null) {
            val controller = InAppComponentCache.getController(sdkInstance)
            val controllerSdkInstance = controller.sdkInstance
            try {
                controllerSdkInstance.logger.log { "InAppController showInAppFromPush() : " }
                // The work goes to a new handler bound to the controller's SdkInstance, so its
                // logging and task submission use that instance.
                PushHandler(controllerSdkInstance, 3).handleInAppPayload(context, bundle)
            } catch (t: Throwable) {
                // Any failure while handing over is logged, so nothing propagates to the caller of
                // showInAppFromPush.
                controllerSdkInstance.logger.log(1, t) { "InAppController showInAppFromPush() : " }
            }
        }
    }

    fun handleInAppPayload(context: Context, bundle: Bundle) {
        try {
            sdkInstance.logger.log { "PushHandler handleInAppPayload(): " }
            // The whole bundle is logged before parsing, so the payload is visible even when
            // parsing fails.
            CoreUtils.logBundle(sdkInstance.logger, "InApp_8.6.0_PushToInAppHandler", bundle)
            // A bundle without in-app data ends here without another log.
            val inAppCampaign = buildInAppCampaign(bundle) ?: return
            sdkInstance.logger.log { "PushHandler handleInAppPayload(): Campaign: $inAppCampaign" }
            // The in-app-showing flag is reset to false before either version path runs.
            InAppManager.setInAppShowing(false)
            // Version "1" schedules test campaigns only, after their delay. Version "2" needs the
            // moe_cid_attr JSON and submits a test session task, which the task manager accepts
            // only while the SDK is enabled. Any other version does nothing.
            when (inAppCampaign.testVersion) {
                "1" -> {
                    if (inAppCampaign.isTest) {
                        scheduleInApp(context, inAppCampaign)
                    }
                }

                "2" -> {
                    // Without moe_cid_attr, the version "2" path logs and returns without
                    // submitting a task.
                    val cidAttributesString = bundle.getString("moe_cid_attr") ?: run {
                        sdkInstance.logger.log { "PushHandler handleInAppPayload(): Missing additional campaign data" }
                        return
                    }
                    // Malformed moe_cid_attr JSON throws here and is caught by the outer catch.
                    val cidAttributes = JSONObject(cidAttributesString)
                    sdkInstance.taskManager.submitTaskIfSdkEnabled(
                        SdkTask(
                            "TEST_IN_APP_SESSION_START_TASK",
                            true,
                            TestInAppSessionRunnable(sdkInstance, context, inAppCampaign, cidAttributes, 12)
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            // Every failure in parsing or dispatch, including JSON errors, ends here and is only
            // logged.
            sdkInstance.logger.log(1, t) { "PushHandler handleInAppPayload(): " }
        }
    }

    companion object {
        @JvmStatic
        fun buildActionJson(actionObject: JSONObject): JSONObject? {
            return (ActionTagMap.tagToActionName[actionObject.getString("action_tag")] as String?)?.let {
                val actionJson = when (it) {
                    "custom" -> {
                        JSONObject().apply {
                            put("name", "custom")
                            put("value", actionObject.getString("custom_payload"))
                        }
                    }

                    "snooze" -> {
                        JSONObject().apply {
                            put("name", "snooze")
                            // The snooze value must be an integer string; toInt throws
                            // NumberFormatException otherwise.
                            put("value", actionObject.getString("value").toInt())
                        }
                    }

                    "remindLater" -> {
                        JSONObject().apply {
                            put("name", "remindLater")
                            put(
                                "kvPairs",
                                JSONObject().apply {
                                    // Both reminder fields default to -1 when absent.
                                    put("remindAfterHours", actionObject.optInt("value_today", -1))
                                    put("remindTomorrowAt", actionObject.optInt("value_tomorrow", -1))
                                }
                            )
                        }
                    }

                    "call" -> {
                        JSONObject().apply {
                            put("name", "call")
                            // Whitespace around the number is trimmed before it is stored.
                            put("value", actionObject.getString("value").trim())
                        }
                    }

                    "copy" -> {
                        JSONObject().apply {
                            put("name", "copy")
                            put("value", actionObject.getString("value"))
                        }
                    }

                    "share" -> {
                        JSONObject().apply {
                            put("name", "share")
                            put("value", actionObject.getString("content"))
                        }
                    }

                    "track" -> {
                        JSONObject().apply {
                            put("name", "track")
                            // The track type comes from the raw tag: m_track builds an event from
                            // track and valueOf, m_set builds a user attribute from set and value,
                            // and any other tag throws. Example:
                            // {"action_tag":"m_track","track":"e","valueOf":"v"} gives name track,
                            // type event, value e and kvPairs {"valueOf":"v"}.
                            val type = when (actionObject.getString("action_tag") ?: throw IllegalArgumentException("Invalid Payload")) {
                                "m_track" -> "event"
                                "m_set" -> "userAttribute"
                                else -> {
                                    throw IllegalArgumentException("Invalid Payload")
                                }
                            }

                            put("type", type)
                            if (type == "event") {
                                put("value", actionObject.getString("track"))
                                put("kvPairs", JSONObject().apply { put("valueOf", actionObject.getString("valueOf")) })
                            } else if (type == "userAttribute") {
                                put("value", actionObject.getString("set"))
                                put("kvPairs", JSONObject().apply { put("valueOf", actionObject.getString("value")) })
                            } else {
                                throw IllegalArgumentException("Invalid track type")
                            }
                        }
                    }

                    "navigate" -> {
                        // A uri gives deepLink. A screen gives richLanding only when extras has
                        // exactly one key, gcm_webUrl, and screenName otherwise; neither key
                        // throws. Example: screen with extras {"gcm_webUrl":"u"} gives type
                        // richLanding with value u, while adding a second extra gives screenName.
                        val key = when {
                            actionObject.has("uri") -> "deepLink"
                            actionObject.has("screen") -> {
                                if (actionObject.has("extras")) {
                                    val extras = actionObject.getJSONObject("extras")
                                    if (extras.length() == 1 && extras.has("gcm_webUrl")) {
                                        "richLanding"
                                    } else {
                                        "screenName"
                                    }
                                } else {
                                    "screenName"
                                }
                            }

                            else -> null
                        } ?: throw IllegalArgumentException("Invalid Payload")
                        // The value is read from the field that matches the chosen type; getString
                        // throws if that field is not a string.
                        val value = when (key) {
                            "deepLink" -> actionObject.getString("uri")
                            "screenName" -> actionObject.getString("screen")
                            "richLanding" -> actionObject
                                .getJSONObject("extras")
                                .getString("gcm_webUrl")

                            else -> null
                        } ?: throw IllegalArgumentException("Invalid Payload")
                        JSONObject().apply {
                            put("name", "navigate")
                            put("type", key)
                            put("value", value)
                            // Extras become kvPairs except for richLanding, whose only extra has
                            // already been used as the value.
                            if (actionObject.has("extras") && "richLanding" != key) {
                                put("kvPairs", actionObject.getJSONObject("extras"))
                            }
                        }
                    }

                    else -> null
                }
                actionJson
            }
        }

        @JvmStatic
        fun parseBasicContent(bundle: Bundle): BasicPushContent {
            // Missing fields default to empty strings, which shouldShowNotification then rejects
            // for title and body.
            val title = bundle.getString("gcm_title", "")
            val text = bundle.getString("gcm_alert", "")
            val summary = bundle.getString("gcm_subtext", "")
            return BasicPushContent(1, title, text, summary)
        }

        @JvmStatic
        fun parseRichPushContent(bundle: Bundle): BasicPushContent {
            // Expects moeFeatures to hold a richPush object and throws otherwise; buildPushPayload
            // catches that and falls back to parseBasicContent.
            val json = JSONObject(bundle.getString("moeFeatures"))
            val richPush = json.getJSONObject("richPush")
            val title = richPush.optString("title", "")
            val body = richPush.optString("body", "")
            val summary = richPush.optString("summary", "")
            return BasicPushContent(1, title, body, summary)
        }
    }
}

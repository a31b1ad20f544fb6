/*
 * Routes push notification clicks to their destination and tracks user attributes for one SDK
 * instance. Click handling starts at handleDefaultAction, which hands payloads with a navigation
 * action to navigateTo, web notifications to openWebUrl, and otherwise builds an activity intent
 * itself. Each of these paths either starts the intent or, when adaptive in-app is enabled, gives
 * it to an InAppScheduleTask. onNotificationReceived checks SDK state, payload support and
 * campaign id before it runs device triggers and payload processing. Attribute tracking goes from
 * setUserAttribute through validation and normalisation into persistUserAttribute, and a unique-id
 * attribute goes through handleUserIdentified, which may log out the previous user first.
 */
package app.push

import action.NavAction
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.moe.pushlibrary.activities.MoEActivity
import core.InstanceComponents
import core.SdkInstanceManager
import geo.GeoLocation
import app.push.PushHandler
import io.sentry.internal.debugmeta.c_2
import json.JsonBuilder
import lifecycle.AppState
import model.AttributeType
import model.CampaignData
import model.DataType
import model.SdkInstance
import model.UserAttribute
import navigation.InAppScheduleTask
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payload.PayloadProcessor
import payload.PayloadUtils
import storage.Attribute
import sync.SyncManager
import sync.SyncTrigger
import task.Job
import utils.CoreUtils
import utils.DensityUtil
import validation.AttributeValidator
import java.util.Date

/**
 * Every method works through sdkInstance, which supplies its logger, remote config, configuration
 * provider and repositories, so one handler serves one instance.
 */
class PushHandler2(val sdkInstance: SdkInstance, variant: Int) {
    /**
     * Opens the destination in the NavAction parcelled under moe_navAction. A missing action, or a
     * blank action type or URL, is only logged. All exceptions are caught and logged, including
     * ClassNotFoundException from a screenName that names no class, so a bad payload does not
     * reach the caller.
     */
    fun navigateTo(bundle: Bundle, activity: FragmentActivity) {
        try {
            val applicationContext = activity.applicationContext
            val navAction = bundle.getParcelable<NavAction>("moe_navAction")
            if (navAction != null) {
                val actionType = navAction.actionType
                val screenData = navAction.extras
                val navigationUrl = navAction.navigationUrl
                if (actionType != null && !actionType.isBlank() && navigationUrl != null && !navigationUrl.isBlank()) {
                    sdkInstance.logger.log { "navigateTo(): Navigation action: $navAction" }
                    // richLanding opens the web activity with the URL, deepLink views the decoded
                    // URL with screenData appended as query parameters, and screenName treats the
                    // URL as an activity class name. Unknown types, and richLanding without a
                    // WebView, give null and end the method.
                    val intent: Intent? = when (actionType) {
                        "richLanding" -> {
                            if (CoreUtils.isWebViewAvailable(activity.applicationContext)) {
                                Intent(activity, MoEActivity::class.java).apply {
                                    putExtra("gcm_webUrl", navigationUrl)
                                }
                            } else {
                                sdkInstance.logger.log { "navigateTo(): WebView not available, not opening rich landing." }
                                null
                            }
                        }
                        "deepLink" -> {
                            // screenData keys are added to the builder here and copied again as
                            // intent extras below, so a deep-link target gets them both ways.
                            val builder = Uri.parse(CoreUtils.urlDecode(navigationUrl)).buildUpon()
                            if (screenData != null) {
                                PayloadUtils.appendQueryParameters(builder, screenData)
                            }
                            val uri = builder.build()
                            sdkInstance.logger.log { "navigateTo(): Deep link uri: $uri" }
                            Intent(Intent.ACTION_VIEW, uri)
                        }
                        "screenName" -> Intent(applicationContext, Class.forName(navigationUrl))
                        else -> {
                            sdkInstance.logger.log { "navigateTo(): Navigation type not supported." }
                            null
                        }
                    }
                    if (intent == null) {
                        return
                    }
                    intent.apply {
                        // Extras are copied onto every intent type, including the deep link that
                        // already carries them as query parameters.
                        if (screenData != null && !screenData.isEmpty) {
                            putExtras(screenData)
                        }
                        // With adaptive in-app enabled the intent is not started here. It is added
                        // to an InAppScheduleTask, and that task is started instead.
                        if (sdkInstance.configurationProvider.inAppConfig.meta.isAdaptiveInAppEnabled) {
                            sdkInstance.logger.log { "navigateTo(): in-app numbering enabled. Scheduling inapp task." }
                            val inAppScheduleTask = InAppScheduleTask(applicationContext)
                            inAppScheduleTask.addIntent(this)
                            inAppScheduleTask.start()
                        } else {
                            activity.startActivity(this)
                        }
                    }
                    // Returning here skips the invalid-payload log, which is reached only when the
                    // NavAction is null or its type or URL is blank.
                    return
                }
            }
            sdkInstance.logger.log { "navigateTo(): Invalid payload not handling notification click action." }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "navigateTo(): Exception while handling navigation screen." }
        }
    }

    /**
     * moe_webUrl takes precedence and is only decoded. Otherwise gcm_webUrl is parsed and every
     * extra in the bundle is appended as a query parameter. Nothing here catches exceptions, so an
     * error such as ActivityNotFoundException propagates; when called from handleDefaultAction,
     * that method's catch falls back to the launch intent.
     */
    fun openWebUrl(extras: Bundle, activity: FragmentActivity) {
        val uri = if (extras.containsKey("moe_webUrl")) {
            Uri.parse(CoreUtils.urlDecode(extras.getString("moe_webUrl")))
        } else {
            val builder = Uri.parse(extras.getString("gcm_webUrl")).buildUpon()
            PayloadUtils.appendQueryParameters(builder, extras)
            builder.build()
        }
        // Removing these keys changes the caller's bundle, so the type markers are neither copied
        // onto the view intent nor passed to processClick.
        extras.remove("gcm_webNotification")
        extras.remove("gcm_notificationType")
        sdkInstance.logger.log { "openWebActivity() : Will try to open web url: $uri" }
        Intent(Intent.ACTION_VIEW, uri).apply {
            putExtras(extras)
            // Click processing runs before the activity is started, on the bundle already stripped
            // of the type markers.
            PushModule(sdkInstance, 1).processClick(extras)
            addFlags(805306368)
            activity.startActivity(this)
        }
    }

    /**
     * Returns without work when the push repository reports the SDK disabled, when the shared
     * PushHandler rejects the payload, or when gcm_campaign_id is missing or blank. Any Throwable
     * is caught and logged.
     */
    fun onNotificationReceived(context: Context, payload: Bundle) {
        try {
            if (!PushInstanceProvider.getRepository(context, sdkInstance).localRepository.isSdkEnabled()) {
                sdkInstance.logger.log { "handleDeviceTrigger() : SDK disabled not handling device trigger for notification." }
                return
            }
            // Lazily creates the shared push handler.
            var pushHandler = PushHandler.instance
            // The instance is read again under the class lock, so two threads racing here end up
            // sharing one handler, which is stored back into PushHandler.instance inside the lock.
            if (pushHandler == null) {
                synchronized(PushHandler::class.java) {
                    pushHandler = PushHandler.instance
                    if (pushHandler == null) {
                        pushHandler = PushHandler(0)
                    }
                    PushHandler.instance = pushHandler
                }
            }
            if (!pushHandler!!.isSupportedPayload(payload)) {
                return
            }
            val campaignId = payload.getString("gcm_campaign_id", "")
            if (campaignId == null || campaignId.isBlank()) {
                return
            }
            // The payload goes through c_2 to get the traffic source that is passed to the trigger
            // handler.
            val sourceProcessor = c_2(payload, sdkInstance)
            val trafficSource = sourceProcessor.z()
            val triggerHandler = InstanceComponents.getTriggerHandler(context, sdkInstance)
            val handlerContext = triggerHandler.context
            val handlerInstance = triggerHandler.sdkInstance
            // The trigger step has its own catch, so a failure there is logged by the handler's
            // instance and payload processing below still runs.
            try {
                handlerInstance.logger.log { "processNotificationPayload() : Checking targeting flags for device targeting. Source: $trafficSource" }
                // Triggers run only when both the SDK and device triggers are enabled for the
                // handler's context and instance.
                if (CoreUtils.isSdkEnabled(handlerContext, handlerInstance) && CoreUtils.isDeviceTriggerEnabled(handlerContext, handlerInstance)) {
                    triggerHandler.processTrigger(handlerContext, trafficSource)
                }
            } catch (e: Exception) {
                handlerInstance.logger.log(1, e) { "processNotificationPayload() : " }
            }
            // Reads the metadata of every initialised instance.
            for (instance in SdkInstanceManager.instances.values) {
                instance.instanceMeta
            }
            // Payload processing follows the trigger step whether or not triggers ran.
            PayloadProcessor.processPayload(sdkInstance, context, payload)
        } catch (th: Throwable) {
            sdkInstance.logger.log(1, th) { "handleDeviceTrigger() : " }
        }
    }

    /**
     * The launch intent is resolved before the try so the catch can fall back to opening the app
     * when any step fails. It is null when the package has no launcher activity, and the fallback
     * is then skipped.
     */
    fun handleDefaultAction(payload: Bundle, activity: FragmentActivity) {
        sdkInstance.logger.log { "handleDefaultAction() : " }
        val launchIntentForPackage = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        try {
            // moe_isDefaultAction defaults to true, so only payloads that set it to false are
            // routed to navigateTo.
            if (!payload.getBoolean("moe_isDefaultAction", true)) {
                navigateTo(payload, activity)
                return
            }
            sdkInstance.logger.log { "handleDefaultAction() : Processing default action." }
            val notificationType = payload.getString("gcm_notificationType")
            // An absent or blank notification type skips to the plain app launch at the end of the
            // method.
            if (notificationType != null && !notificationType.isBlank()) {
                if ("gcm_webNotification" == notificationType) {
                    sdkInstance.logger.log { "handleDefaultAction() : Web-Url push to be handled." }
                    openWebUrl(payload, activity)
                    return
                }
                // A blank activity name falls back to the launch intent. Otherwise the named class
                // is loaded, and an unknown name throws into the catch, which opens the launch
                // intent instead.
                val activityName = payload.getString("gcm_activityName", "")
                val intent = if (activityName == null || activityName.isBlank()) {
                    launchIntentForPackage
                } else {
                    Intent(activity, Class.forName(activityName))
                }
                if (intent == null) {
                    return
                }
                // FROM_BACKGROUND is written into the payload before it is copied as extras, so
                // the target sees whether the app was in the foreground at click time.
                payload.putBoolean("FROM_BACKGROUND", !AppState.isForeground)
                intent.apply {
                    putExtras(payload)
                    PushModule(sdkInstance, 1).processClick(payload)
                    addFlags(805306368)
                    // As in navigateTo, the intent goes to an InAppScheduleTask instead of being
                    // started directly.
                    if (sdkInstance.configurationProvider.inAppConfig.meta.isAdaptiveInAppEnabled) {
                        sdkInstance.logger.log { "handleDefaultAction() : In-app numbering enabled scheduling in-app task" }
                        InAppScheduleTask(activity).apply {
                            addIntent(intent)
                            start()
                        }
                        return
                    } else {
                        activity.startActivity(intent)
                    }
                }
                return
            }
            // Reached only when gcm_notificationType is absent or blank.
            activity.startActivity(launchIntentForPackage)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "handleDefaultAction() : " }
            if (launchIntentForPackage != null) {
                activity.startActivity(launchIntentForPackage)
            }
        }
    }

    /**
     * Compares the incoming unique id with the stored one. A different stored id triggers logout
     * before the new value is persisted, so the attribute is written for the new user. Example:
     * stored A, incoming B gives logout, persist B, queue a job. Stored null, incoming B gives
     * persist and a queued job with no logout. Stored B, incoming B gives persist only.
     */
    fun handleUserIdentified(
        payload: CampaignData,
        current: Attribute,
        old: Attribute?,
        context: Context,
    ) {
        try {
            sdkInstance.logger.log { "handleUserIdentified() : " }
            val previousUniqueId = InstanceComponents.getRepository(context, sdkInstance).localRepository.getUserUniqueId()
            val currentValue = current.value
            sdkInstance.logger.log { "handleUserIdentified() : Previous user :$previousUniqueId, current user: $currentValue" }

            val isSameUser = current.value == previousUniqueId

            if (previousUniqueId != null && !isSameUser) {
                sdkInstance.logger.log { "handleUserIdentified() : Logging out user." }
                InstanceComponents.getController(sdkInstance).logoutHandler.handleLogout(context, true)
            }

            // persistUserAttribute still skips the write if the same value was tracked within the
            // cache window.
            persistUserAttribute(payload, current, old, context)

            if (!isSameUser) {
                sdkInstance.logger.log { "handleUserIdentified() : Syncing data for user: $currentValue" }
                val userHandler = InstanceComponents.getController(sdkInstance).userRegistrationHandler.value
                val handlerInstance = userHandler.sdkInstance
                // A failure to submit is logged here, so it does not reach the outer catch.
                try {
                    handlerInstance.taskHandler.submit(Job("TAG_USER_IDENTIFIED", false) { userHandler.onUserIdentified(context) })
                } catch (th: Throwable) {
                    handlerInstance.logger.log(1, th) { "onUserIdentified() : " }
                }
            }
        } catch (th: Throwable) {
            sdkInstance.logger.log(1, th) { "handleUserIdentified() : " }
        }
    }

    /**
     * Each guard logs and returns when it fails: tracking must be allowed, the name non-blank and
     * the value of a supported type. The method then normalises array and JSON values and drops
     * names on the remote blocked list. Timestamp and location values are sent as events without
     * being stored. Other values are size-checked and turned into a stored Attribute, which goes
     * to handleUserIdentified for the unique id or to persistUserAttribute otherwise.
     */
    fun setUserAttribute(context: Context, userAttribute: UserAttribute) {
        try {
            var attributeToTrack = userAttribute
            sdkInstance.logger.log(4, null, { userAttribute }) { "setUserAttribute(): " }
            if (!DensityUtil.isTrackingAllowed(context, sdkInstance)) {
                sdkInstance.logger.log(2) { "setUserAttribute(): Data tracking not allowed, ignoring attribute." }
                return
            }
            if (attributeToTrack.name.isBlank()) {
                sdkInstance.logger.log(2) { "setUserAttribute(): Attribute name is blank, ignoring attribute." }
                return
            }
            val value = attributeToTrack.value
            // Accepts String, Int, Long, Double, Float, Boolean, Date, GeoLocation, Location,
            // anything DensityUtil.isArray accepts, JSONArray and JSONObject.
            if (value !is String && value !is Int && value !is Long && value !is Double && value !is Float && value !is Boolean && value !is Date && value !is GeoLocation && value !is Location && !DensityUtil.isArray(value) && value !is JSONArray && value !is JSONObject) {
                sdkInstance.logger.log(2) { "setUserAttribute(): This type of value is not supported by MoEngage: $attributeToTrack" }
                return
            }
            // Object arrays become a JSONArray of their elements, primitive arrays go through the
            // JSONArray array constructor, and existing JSON values are normalised by CoreUtils,
            // so later steps see JSON types wherever arrays were given.
            if (attributeToTrack.value is Array<*>) {
                sdkInstance.logger.log { "setUserAttribute(): User attribute is an array. Converting it to json array." }
                val arrayValue = (attributeToTrack.value as Array<*>)
                attributeToTrack = UserAttribute.withValue(attributeToTrack, JSONArray(arrayValue.toMutableList()))
            } else if (DensityUtil.isPrimitiveArray(attributeToTrack.value)) {
                attributeToTrack = UserAttribute.withValue(attributeToTrack, JSONArray(attributeToTrack.value))
            } else if (attributeToTrack.value is JSONArray) {
                attributeToTrack = UserAttribute.withValue(attributeToTrack, CoreUtils.normalizeJsonArray(attributeToTrack.value as JSONArray))
            } else if (attributeToTrack.value is JSONObject) {
                attributeToTrack = UserAttribute.withValue(attributeToTrack, CoreUtils.normalizeJsonObject(attributeToTrack.value as JSONObject))
            }
            val validator = AttributeValidator(12)
            // A name on the remote blocked list skips every branch and reaches the
            // blocked-attribute log after this if.
            if (!sdkInstance.remoteConfig.dataTrackingConfig.blockedAttributes.contains(attributeToTrack.name)) {
                // These values are only sent as events through getUserAttributeEvent and never go
                // through persistUserAttribute here.
                if (attributeToTrack.dataType == DataType.TIMESTAMP || attributeToTrack.dataType == DataType.LOCATION) {
                    sdkInstance.logger.log { "setUserAttribute(): Timestamp or location attribute, generating campaign" }
                    this.sendUserAttributeEvent(context, this.getUserAttributeEvent(attributeToTrack))
                } else if ((DensityUtil.isArray(attributeToTrack.value) || attributeToTrack.value is JSONArray) && AttributeValidator.isSizeExceeded(
                        attributeToTrack
                    )
                ) {
                    sdkInstance.logger.log(2) { "setUserAttribute(): Attribute flushed as size is greater than max limit" }
                } else {
                    val payloadAttribute = attributeToTrack
                    val jsonObject = JSONObject()
                    jsonObject.put(payloadAttribute.name, payloadAttribute.value)
                    val campaignData = CampaignData("EVENT_ACTION_USER_ATTRIBUTE", jsonObject)
                    // The limit applies to the UTF-8 byte length of the whole serialised payload,
                    // not the raw value. For example, a 199681-byte payload is dropped and a
                    // 199680-byte one is kept.
                    val bytes = campaignData.data.toByteArray(Charsets.UTF_8)
                    val length = bytes.size
                    if (length > 199680) {
                        sdkInstance.logger.log(2) { "setUserAttribute(): Attribute size ${length}b should be less than the limit: $attributeToTrack" }
                    } else {
                        // The stored attribute keeps the current time for cache checks, the value
                        // as a string, and the type from toDataType, which maps any unlisted type
                        // to STRING.
                        val attribute = Attribute(
                            System.currentTimeMillis(),
                            attributeToTrack.name,
                            attributeToTrack.value.toString(),
                            toDataType(
                                attributeToTrack.value
                            ).toString()
                        )
                        sdkInstance.logger.log { "setUserAttribute(): Attribute: $attributeToTrack" }
                        val components = InstanceComponents.getRepository(context, sdkInstance)
                        // The previous attribute is read before any write so persistUserAttribute
                        // can compare against it.
                        val old = components.localRepository.getAttributeByName(attribute.name)
                        // The unique id must pass the uniqueIdPatterns check before reaching
                        // handleUserIdentified, and it skips formatAttributeValue, which only
                        // other attributes get.
                        if (attribute.name == "USER_ATTRIBUTE_UNIQUE_ID") {
                                if (!validator.isValidUniqueId(
                                        sdkInstance.remoteConfig.dataTrackingConfig.uniqueIdPatterns,
                                        attribute.value
                                    )
                                ) {
                                    sdkInstance.logger.log(2) { "setUserAttribute(): unique id is not unique supplied: $attribute" }
                                    return
                                }
                                this.handleUserIdentified(campaignData, attribute, old, context)
                                return
                        }
                        attribute.value = CoreUtils.formatAttributeValue(attribute.value)
                        sdkInstance.logger.log { "setUserAttribute(): Old Attribute: $old" }
                        persistUserAttribute(campaignData, attribute, old, context)
                        return
                    }
                }
                // Reached after the timestamp or location, size-exceeded or oversized branches,
                // keeping those cases away from the blocked-attribute log below.
                return
            }
            sdkInstance.logger.log(2) { "setUserAttribute(): Attribute flushed.Black Listed by remote config : $attributeToTrack" }
        } catch (th: Throwable) {
            sdkInstance.logger.log(1, th) { "setUserAttribute(): " }
        }
    }

    /**
     * Writes only when there is no stored copy, when name, value or type changed, or when the
     * stored copy is older than attributeCacheTime. Example: with cache time 1000 and old tracked
     * at 5000, a same-value update at 5800 is skipped, since 6000 < 5800 is false, and one at 6001
     * is written. The event is sent before the database write, and the unique id goes through
     * storeUserUniqueId instead of the attribute table.
     */
    fun persistUserAttribute(
        campaignData: CampaignData,
        current: Attribute,
        old: Attribute?,
        context: Context,
    ) {
        val config = this.sdkInstance.remoteConfig.dataTrackingConfig
        val name = current.name
        if (old == null || name != old.name || current.value != old.value || current.dataType != old.dataType || old.lastTrackedTime + config.attributeCacheTime < current.lastTrackedTime) {
            sendUserAttributeEvent(context, campaignData)
            sdkInstance.logger.log { "persistUserAttribute() : inserting to db: $current" }
            val components = InstanceComponents.getRepository(context, sdkInstance)
            if (name == "USER_ATTRIBUTE_UNIQUE_ID") {
                sdkInstance.logger.log { "persistUserAttribute() : Existing unique id is null or current value is different from the previous, updating user unique id" }
                components.storeUserUniqueId(current)
            } else {
                components.localRepository.addOrUpdateAttribute(current)
            }
        } else {
            this.sdkInstance.logger.log { "persistUserAttribute(): not writing to database flushed" }
        }
    }

    /**
     * Every event is written through DensityUtil. A case-sensitive substring match of
     * USER_ATTRIBUTE_UNIQUE_ID anywhere in the serialised payload also triggers a sync for user
     * registration.
     */
    fun sendUserAttributeEvent(context: Context, payload: CampaignData) {
        val sdkInstance = sdkInstance
        DensityUtil.writeEvent(context, payload, sdkInstance)
        if (payload.data.contains("USER_ATTRIBUTE_UNIQUE_ID", false)) {
            sdkInstance.logger.log { "sendUserAttributeEvent(): triggering user registration, unique id was passed with tracked event" }
            SyncManager.sync(context, sdkInstance, SyncTrigger.SET_USER_ATTRIBUTE_UNIQUE_ID)
        }
    }

    /**
     * Branches on the data type's ordinal. Ordinal 1 accepts a Date, or a Long turned into
     * Date(value), and a blank name with a Long gives an event with no date attribute. Ordinal 2
     * passes the raw value to putAttribute. Any other ordinal, or a non-date value at ordinal 1,
     * throws IllegalArgumentException, which setUserAttribute catches and logs.
     */
    @Throws(JSONException::class)
    fun getUserAttributeEvent(attribute: UserAttribute): CampaignData {
        sdkInstance.logger.log { "getUserAttributeEvent() : Generating User Attribute time stamp Event: $attribute" }
        val ordinal = attribute.dataType.ordinal
        val name = attribute.name
        val value = attribute.value
        if (ordinal == 1) {
            sdkInstance.logger.log { "getUserAttributeEvent() : DataType TIMESTAMP" }
            if (value is Date) {
                val builder = JsonBuilder(1, false)
                builder.putAttribute(value, name)
                return CampaignData("EVENT_ACTION_USER_ATTRIBUTE", builder.build())
            } else if (value is Long) {
                val builder = JsonBuilder(1, false)
                if (!name.isBlank()) {
                    builder.dateAttributes[name] = Date(value)
                }
                return CampaignData("EVENT_ACTION_USER_ATTRIBUTE", builder.build())
            } else {
                sdkInstance.logger.log(1) { "getUserAttributeEvent() : Not a valid date type" }
                throw IllegalArgumentException("Not a valid date type")
            }
        } else if (ordinal == 2) {
            val builder = JsonBuilder(1, false)
            builder.putAttribute(value, name)
            return CampaignData("EVENT_ACTION_USER_ATTRIBUTE", builder.build())
        } else {
            sdkInstance.logger.log(1) { "getUserAttributeEvent() : Not a valid date type" }
            throw IllegalArgumentException("Not a valid date type")
        }
    }

    companion object {
        @JvmStatic
        fun isBasicType(value: Any): Boolean {
            return value is String || value is Int || value is Long || value is Double
        }

        @JvmStatic
        fun toDataType(value: Any): AttributeType {
            return when (value) {
                is Int -> AttributeType.INTEGER
                is Double -> AttributeType.DOUBLE
                is Long -> AttributeType.LONG
                is Boolean -> AttributeType.BOOLEAN
                is Float -> AttributeType.FLOAT
                is JSONArray -> AttributeType.JSON_ARRAY
                is JSONObject -> AttributeType.JSON_OBJECT
                else -> AttributeType.STRING
            }
        }
    }
}

/*
 * Runs one background job as a Runnable, picked by a numeric task id: deleting cached campaign
 * images for a push payload, recording a device attribute, or persisting a non-fatal event. The
 * constructor fields are untyped slots whose meaning changes with the job. Each job casts them to
 * the types it needs, so a caller must fill the slots in the layout that job reads. Failures
 * inside the two push jobs' try blocks are logged through the SDK instance's logger and do not
 * escape run.
 */
package app.push

import android.content.Context
import android.os.Bundle
import android.util.Log
import core.DeviceAttributeHandler
import core.InstanceComponents
import app.comparators.EventRecorder
import crash.PersistenceController
import app.feed.ui.NonFatalEvent
import handlers.HandlerLogMessage
import images.ImageDownloader
import io.sentry.I0_2
import io.sentry.X0_2
import lambdas.AttributeLogMessage
import messages.PayloadLogMessage
import model.Attribute
import model.AttributeType
import model.EventAction
import model.SdkInstance
import org.json.JSONObject
import payload.PushFeatures
import text.StringExtensions
import app.utils.DensityUtil

/**
 * Runs one background job chosen by [taskId]: 0 deletes the cached images of a push
 * payload, 1 sends a device attribute, any other value persists a non-fatal event.
 * The meaning of the other fields depends on the job.
 */
class BackgroundTask(
    val taskId: Int,
    val context: Any?,
    val sdkInstance: Any?,
    val extra: Any?,
    val isSilentPush: Boolean
) : Runnable {

    /**
     * Builds a device-attribute job: taskId 1, with the helper in the sdkInstance slot and the
     * attribute in the extra slot, which is where recordDeviceAttribute reads them.
     */
    constructor(helper: X0_2, context: Context, attribute: Attribute, isSilentPush: Boolean) :
        this(1, context, helper, attribute, isSilentPush)

    override fun run() {
        when (taskId) {
            0 -> cleanUpdPushPayload()
            1 -> recordDeviceAttribute()
            else -> logNonFatalToPersistence()
        }
    }

    private fun logNonFatalToPersistence() {
        val recorder = context as EventRecorder
        // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
        }
        (recorder.controller as PersistenceController).persistNonFatalEvent(
            sdkInstance as NonFatalEvent?,
            extra as String?,
            isSilentPush
        )
    }

    private fun recordDeviceAttribute() {
        val helper = sdkInstance as X0_2
        val dataHelper = context as Context
        val pelroTroAttribute = extra as Attribute
        val handler = helper.b as DeviceAttributeHandler
        val instance = handler.sdkInstance
        val attributeName = pelroTroAttribute.name
        val left = pelroTroAttribute.value
        try {
            instance.logger.log(message = AttributeLogMessage(5, handler, pelroTroAttribute, isSilentPush))
            // Continues only when the feature is enabled, the attribute has DEVICE type, and its
            // value is a String, Int, Long, Double, Float or Boolean; any other value is dropped
            // without a log.
            if (DensityUtil.isFeatureEnabled(dataHelper, instance) &&
                pelroTroAttribute.type == AttributeType.DEVICE &&
                (left is String || left is Int || left is Long || left is Double || left is Float ||
                    left is Boolean)
            ) {
                val left2 = left.toString()
                val attr = I0_2(attributeName, left2)
                val store = InstanceComponents.getRepository(dataHelper, instance)
                val localAttr = store.getAttribute(attributeName)
                // Skips an unchanged value. For example, value 42 becomes "42", and if the stored
                // entry holds the same name in b and "42" in c, nothing is sent. When isSilentPush
                // is true this check is bypassed and the attribute is tracked and stored again.
                if (!isSilentPush && localAttr != null && attributeName == localAttr.b as String? &&
                    left2 == localAttr.c as String?
                ) {
                    instance.logger.log(message = HandlerLogMessage(handler, 0))
                } else {
                    instance.logger.log(message = HandlerLogMessage(handler, 1))
                    val properties = JSONObject()
                    // The JSON event keeps the original typed value, while the stored attribute
                    // holds only its string form.
                    properties.put(attributeName, left)
                    val eventAction = EventAction("EVENT_ACTION_DEVICE_ATTRIBUTE", properties)
                    DensityUtil.trackEvent(dataHelper, eventAction, instance)
                    // The value is stored after the event is tracked, so a later run with the same
                    // value takes the skip branch.
                    store.localRepository.addAttribute(attr)
                }
            }
        } catch (e: Throwable) {
            // Logged at level 1 together with the throwable, so a failed attempt neither tracks
            // nor stores anything after the point where it failed.
            instance.logger.log(1, e, message = HandlerLogMessage(handler, 2))
        }
    }

    private fun cleanUpdPushPayload() {
        val base = context as Context
        val sdkInstance = this.sdkInstance as SdkInstance
        val payload = extra as Bundle
        // If building the payload fails, the error is logged and the job ends before any image is
        // touched.
        val notificationPayload = try {
            sdkInstance.logger.log(message = PayloadLogMessage(isSilentPush, payload, 3))
            NotificationPayloadBuilder(sdkInstance, 2).buildNotificationPayload(payload)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = LogMessages.DELETE_IMAGES)
            return
        }
        val richPush = notificationPayload.campaignId as String
        try {
            // A blank campaign id means there is no image folder to look up, so cleanup stops
            // here.
            if (StringExtensions.isBlank(richPush)) {
                sdkInstance.logger.log(message = LogMessages.DELETE_IMAGES_NO_CAMPAIGN)
                return
            }
            // Images of a persistent notification are kept when isSilentPush is set; any other
            // combination goes on to deletion.
            if ((notificationPayload.addOnFeatures as PushFeatures).isPersistent && isSilentPush) {
                sdkInstance.logger.log(message = LogMessages.DELETE_IMAGES_PERSISTENT)
                return
            }
            val downloader = ImageDownloader(base, sdkInstance)
            // Deletion is attempted only when images for this campaign id exist.
            if (downloader.hasCampaignImages(richPush)) {
                downloader.deleteCampaignImages(richPush)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = LogMessages.DELETE_IMAGES)
        }
    }
}

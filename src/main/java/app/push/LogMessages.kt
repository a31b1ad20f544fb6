/*
 * Produces fixed log texts for push-related code as zero-argument lambdas, so a text is produced
 * only when invoke is called. Each instance carries a numeric id, and invoke maps that id to one
 * constant string through a single when expression. The companion object holds prebuilt shared
 * instances for ids 0 through 21, each created with arity 0. Ids 22 to 28 and the fallback text
 * are reached only by constructing an instance directly.
 */
package app.push

import kotlin.jvm.internal.Lambda

/** This class composes log messages; [id] selects the message.
 * */
class LogMessages(arity: Int, val id: Int) : Lambda<String>(arity), () -> String {

    // The first argument is not used.
    constructor(owner: Any?, id: Int) : this(0, id)

    /**
     * Ids outside 0 to 28, negative ones included, fall through to the else text. Some ids return
     * identical strings, such as 2 and 4, 11 and 12, or 19 and 20, so only the id tells them
     * apart.
     */
    override fun invoke(): String = when (id) {
        0 -> "PushBase_8.3.0_StatsTracker addAttributesToProperties() : "
        1 -> "PushBase_8.3.0_StatsTracker addTemplateMetaToProperties() : "
        2 -> "PushBase_8.3.0_StatsTracker logNotificationClick() : "
        3 -> "PushBase_8.3.0_StatsTracker logNotificationClick() : Campaign id not present"
        4 -> "PushBase_8.3.0_StatsTracker logNotificationClick() : "
        5 -> "PushBase_8.3.0_StatsTracker logNotificationDismissed() : "
        6 -> "PushBase_8.3.0_StatsTracker logNotificationImpression() : Campaign Id empty"
        7 -> "PushBase_8.3.0_StatsTracker logNotificationImpression() : "
        8 -> "PushBase_8.3.0_Utils addNotificationToInboxIfRequired() : Will not add notification to inbox. Skip enabled."
        9 -> "PushBase_8.3.0_Utils addNotificationToInboxIfRequired() : "
        10 -> "PushBase_8.3.0_Utils addPayloadToUri() : "
        11 -> "PushBase_8.3.0_Utils clearData() : "
        12 -> "PushBase_8.3.0_Utils clearData() : "
        13 -> "PushBase_8.3.0_Utils convertBundleToJsonString() : "
        14 -> "PushBase_8.3.0_Utils deleteCachedImages(): Cannot proceed further campaignId is empty."
        15 -> "PushBase_8.3.0_Utils deleteCachedImages(): Deletion not required for persistent push notification clicked."
        16 -> "PushBase_8.3.0_Utils deleteCachedImages() : "
        17 -> "PushBase_8.3.0_Utils deleteCachedImagesAsync() : "
        18 -> "PushBase_8.3.0_Utils getActionsFromBundle() : "
        19 -> "PushBase_8.3.0_Utils notifyTokenAvailable() : "
        20 -> "PushBase_8.3.0_Utils notifyTokenAvailable() : "
        21 -> "PushBase_8.3.0_Utils scaleLandscapeBitmap() : "
        22 -> "PushBase_8.3.0_NotificationBuilder addActionButtonToNotification() : Adding action buttons"
        23 -> "PushBase_8.3.0_NotificationBuilder addActionButtonToNotification() : "
        24 -> "PushBase_8.3.0_NotificationBuilder setNotificationLargeIcon(): Setting Large Icon Failed."
        25 -> "PushBase_8.3.0_PushHelper logNotificationClick() : Will process notification click"
        26 -> "PushBase_8.3.0_PushHelper navigateToNotificationSettings(): "
        27 -> "PushBase_8.3.0_PushHelper navigateToSettings() : "
        28 -> "PushBase_8.3.0_PushHelper requestNotificationPermission() : requesting push permission if needed"
        else -> "PushBase_8.3.0_PushHelper requestNotificationPermission() : notification permission already granted."
    }

    companion object {
        @JvmField
        val ADD_ATTRIBUTES = LogMessages(0, 0)

        @JvmField
        val ADD_TEMPLATE_META = LogMessages(0, 1)

        @JvmField
        val CLICK = LogMessages(0, 2)

        @JvmField
        val CLICK_NO_CAMPAIGN_ID = LogMessages(0, 3)

        /**
         * Same text as CLICK; only the id differs.
         */
        @JvmField
        val CLICK_EMPTY = LogMessages(0, 4)

        @JvmField
        val DISMISSED = LogMessages(0, 5)

        @JvmField
        val IMPRESSION_EMPTY_CAMPAIGN = LogMessages(0, 6)

        @JvmField
        val IMPRESSION = LogMessages(0, 7)

        @JvmField
        val INBOX_SKIPPED = LogMessages(0, 8)

        @JvmField
        val INBOX_ADD = LogMessages(0, 9)

        @JvmField
        val PAYLOAD_URI = LogMessages(0, 10)

        @JvmField
        val CLEAR_DATA = LogMessages(0, 11)

        /**
         * Same text as CLEAR_DATA; only the id differs.
         */
        @JvmField
        val CLEAR_DATA_DONE = LogMessages(0, 12)

        @JvmField
        val BUNDLE_JSON = LogMessages(0, 13)

        /**
         * Logged by BackgroundTask when a push payload has a blank campaign id, which ends image
         * cleanup early.
         */
        @JvmField
        val DELETE_IMAGES_NO_CAMPAIGN = LogMessages(0, 14)

        /**
         * Logged by BackgroundTask when a persistent notification arrives with isSilentPush set,
         * so its images are kept.
         */
        @JvmField
        val DELETE_IMAGES_PERSISTENT = LogMessages(0, 15)

        /**
         * The general text that BackgroundTask logs with the throwable, both when payload building
         * fails and when image deletion fails.
         */
        @JvmField
        val DELETE_IMAGES = LogMessages(0, 16)

        @JvmField
        val DELETE_IMAGES_ASYNC = LogMessages(0, 17)

        @JvmField
        val ACTIONS_FROM_BUNDLE = LogMessages(0, 18)

        @JvmField
        val TOKEN_NOTIFY = LogMessages(0, 19)

        /**
         * Same text as TOKEN_NOTIFY; only the id differs.
         */
        @JvmField
        val TOKEN_NOTIFY_DONE = LogMessages(0, 20)

        @JvmField
        val SCALE_BITMAP = LogMessages(0, 21)
    }
}

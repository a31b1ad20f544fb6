/*
 * Maps an integer kind to a fixed log message about notification handling, so one class can serve
 * as the lazily evaluated message supplier for many call sites. The string is produced only when
 * invoke is called, so constructing the supplier does no formatting work. The stored handler plays
 * no part in choosing or building the text.
 */
package app.push

class NotificationLogSupplier(
    val handler: NotificationHandler,
    val kind: Int
) : Function0<Any?> {

    /**
     * Selection is by exact kind. Any value outside 0 to 18, including negative ones, falls to the
     * else branch and yields the removeExistingNotificationFromDrawerIfAny message.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "PushBase_8.3.0_NotificationHandler buildNotification() : "
        1 -> "PushBase_8.3.0_NotificationHandler getNotificationIntent() : Fetching notification intent."
        2 -> "PushBase_8.3.0_NotificationHandler handleNotification() : Campaign should only be saved in inbox, will save and return."
        3 -> "PushBase_8.3.0_NotificationHandler handleNotification() : Build image notification."
        4 -> "PushBase_8.3.0_NotificationHandler handleNotification() : re-posting not required."
        5 -> "PushBase_8.3.0_NotificationHandler handleNotification() : "
        6 -> "PushBase_8.3.0_NotificationHandler handleNotification() : Will process notification payload."
        7 -> "PushBase_8.3.0_NotificationHandler handleShowMultipleNotification() : showMultipleNotification is disabled, cancelling notification update."
        8 -> "PushBase_8.3.0_NotificationHandler notifyNotificationCleared() : Notifying notification Clear/dismiss"
        9 -> "PushBase_8.3.0_NotificationHandler notifyNotificationReceived() : Notifying notification received if required."
        10 -> "PushBase_8.3.0_NotificationHandler onNotificationClick() : Will process notification click."
        11 -> "PushBase_8.3.0_NotificationHandler onNotificationClick() : SDK processing notification click"
        12 -> "PushBase_8.3.0_NotificationHandler onNotificationClick() : "
        13 -> "PushBase_8.3.0_NotificationHandler postNotificationProcessing() : "
        14 -> "PushBase_8.3.0_NotificationHandler postNotificationProcessing() : Will add campaign to inbox if needed"
        15 -> "PushBase_8.3.0_NotificationHandler postNotificationProcessing() : Passing onPostNotificationReceived() callback"
        16 -> "PushBase_8.3.0_NotificationHandler postNotificationProcessing() : completed postNotificationProcessing()"
        17 -> "PushBase_8.3.0_NotificationHandler processInboxOnlyCampaign() : Campaign need not be shown in notification drawer. Will be saved in inbox."
        18 -> "PushBase_8.3.0_NotificationHandler processServerDrivenConfig() : Processing server driven config"
        else -> "PushBase_8.3.0_NotificationHandler removeExistingNotificationFromDrawerIfAny() : "
    }
}

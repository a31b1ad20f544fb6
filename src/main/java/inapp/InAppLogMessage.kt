/*
 * Supplies deferred log text for the in-app controller: each instance holds an integer kind, and
 * invoke() maps it to a fixed message string, so the text is built only when a caller invokes the
 * function. Several messages end in a bare colon with nothing appended.
 */
package inapp

import kotlin.jvm.functions.Function0

internal class InAppLogMessage(private val controller: InAppController, private val kind: Int) : Function0<Any> {
    /**
     * Kinds 0 to 14 each pick one message; any other value, including negatives or 15, falls to
     * else, which gives the same bare syncMeta() text as kind 11, so kind 99 yields "...syncMeta()
     * : ".
     */
    override fun invoke(): Any = when (kind) {
        0 -> "InApp_8.6.0_InAppController showInAppIfPossible() : Another in-app visible, cannot show campaign"
        1 -> "InApp_8.6.0_InAppController showInAppIfPossible() : InApp sync pending."
        2 -> "InApp_8.6.0_InAppController showInAppIfPossible() : "
        3 -> "InApp_8.6.0_InAppController showInAppIfPossible() : Cannot show in-app, activity is null"
        4 -> "InApp_8.6.0_InAppController showNudgeIfPossible() : Sdk Instance is not initialised. Cannot process showNudge()."
        5 -> "InApp_8.6.0_InAppController showNudgeIfPossible() : InApp sync pending. Queueing the call, will be processed after sync is successful."
        6 -> "InApp_8.6.0_InAppController showNudgeIfPossible() : will schedule a show nudge request."
        7 -> "InApp_8.6.0_InAppController showNudgeIfPossible() : "
        8 -> "InApp_8.6.0_InAppController showTriggerInAppIfPossible() : "
        9 -> "InApp_8.6.0_InAppController shutDownPeriodicFlush() : "
        10 -> "InApp_8.6.0_InAppController shutDownPeriodicFlush() : Shutting down scheduler."
        11 -> "InApp_8.6.0_InAppController syncMeta() : "
        12 -> "InApp_8.6.0_InAppController syncMeta() : sync not required."
        13 -> "InApp_8.6.0_InAppController syncMeta() : Meta Sync API Failed"
        14 -> "InApp_8.6.0_InAppController syncMeta() : Account or SDK Disabled."
        else -> "InApp_8.6.0_InAppController syncMeta() : "
    }
}

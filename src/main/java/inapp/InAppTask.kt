/*
 * Produces fixed log message text lazily, as a zero-argument function returning String, so the
 * text is built only when the function is invoked. One class serves many call sites: messageType
 * selects the text in invoke. The shared INSTANCE always yields the type 0 text.
 */
package inapp

import functions.Function0
import kotlin.jvm.internal.Lambda

internal class InAppTask : Lambda<String>, Function0<String> {

    /**
     * Fixed at construction. Values 0 through 28 each pick their own text, and every other value
     * falls to the else branch.
     */
    private val messageType: Int

    /**
     * arity goes only to Lambda, and messageType is always 0 on this path, whatever arity is
     * passed.
     */
    constructor(arity: Int) : super(arity) {
        messageType = 0
    }

    /**
     * owner is accepted but neither stored nor read. The Lambda arity here is always 0, which
     * matches invoke taking no arguments.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: Any?, messageType: Int) : super(0) {
        this.messageType = messageType
    }

    /**
     * Reads no state, so a given instance returns the same string on every call. Some types share
     * identical text, for example 11 and 12, and 22 and 23.
     */
    override fun invoke(): String {
        return when (messageType) {
            0 -> "InApp_8.6.0_Utils removeProcessingNudgeFromCache() : "
            1 -> "InApp_8.6.0_ConfigurationChangeHandler dismissNudgeCampaigns() : Dismissing Nudge InApp campaigns & Clearing Cache, shouldDismissInApp: false "
            2 -> "InApp_8.6.0_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Dismiss & Re-render InApp if required"
            3 -> "InApp_8.6.0_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Orientation of Activity is changed"
            4 -> "InApp_8.6.0_ConfigurationChangeHandler onConfigurationChanged() : false "
            5 -> "InApp_8.6.0_ConfigurationChangeHandler clearNudgeInAppConfigCache():"
            6 -> "InApp_8.6.0_ConfigurationChangeHandler saveLastInAppShownData() : resetting"
            7 -> "InApp_8.6.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
            8 -> "InApp_8.6.0_ConfigurationChangeHandler updateActivityData() : exception encountered, resetting data"
            9 -> "InApp_8.6.0_DeliveryLogger uploadStats() : "
            10 -> "InApp_8.6.0_Evaluator getEligibleCampaignFromList() : Activity name is null cannot process campaigns"
            11 -> "InApp_8.6.0_InAppController clearData() : "
            12 -> "InApp_8.6.0_InAppController clearData() : "
            13 -> "InApp_8.6.0_InAppController onAppBackground() : "
            14 -> "InApp_8.6.0_InAppController onAppBackground() : Instance no longer initialised, will not sync data."
            15 -> "InApp_8.6.0_InAppController onAppClose() : "
            16 -> "InApp_8.6.0_InAppController onAppOpen() : "
            17 -> "InApp_8.6.0_InAppController onLogout() : "
            18 -> "InApp_8.6.0_InAppController onLogoutComplete() : "
            19 -> "InApp_8.6.0_InAppController removeContextBasedInAppsIfRequired() : "
            20 -> "InApp_8.6.0_InAppController removeContextBasedInAppsIfRequired() : "
            21 -> "InApp_8.6.0_InAppController removeContextBasedInAppsIfRequired() : activity instance can't be null "
            22 -> "InApp_8.6.0_InAppController showInAppFromPush() : "
            23 -> "InApp_8.6.0_InAppController showInAppFromPush() : "
            24 -> "InApp_8.6.0_InAppController terminateAndStartNewSessionIfRequired() : No Session Exists"
            25 -> "InApp_8.6.0_InAppController terminateAndStartNewSessionIfRequired() : Terminating Existing Session and Starting new session"
            26 -> "InApp_8.6.0_TriggeredInAppHandler onAppOpen() : "
            27 -> "InApp_8.6.0_TriggeredInAppHandler onAppOpen() : will try to process sdk initialisation"
            28 -> "InApp_8.6.0_TriggeredInAppHandler processPendingCampaignsIfAny() : "
            else -> "InApp_8.6.0_TriggeredInAppHandler processPendingCampaignsIfAny() : will process all pending campaign"
        }
    }

    companion object {
        /**
         * One shared instance created with arity 0, so its invoke returns the type 0 text.
         * JvmField exposes it to Java callers as a plain static field.
         */
        @JvmField
        val INSTANCE = InAppTask(0)
    }
}

/*
 * Supplies one log message on demand. The constructor only stores the handler and a numeric key,
 * and invoke turns the key into text that starts with a fixed tag naming the handler and the
 * method the message belongs to. Nothing is formatted until invoke runs, so the handler's module
 * is read at that moment, not when the logger is created. The class does not check the key; the
 * caller must pass the number of the message it wants.
 */
package trigger.evaluation

import kotlin.jvm.functions.Function0

internal class CampaignHandlerLogger(private val handler: CampaignEvaluator, private val key: Int) : Function0<String> {
    override fun invoke(): String {
        // Every branch shares this prefix. For example, key 3 yields the tag followed by "
        // evaluateCampaignAndResetPathIfRequired() : path not completed".
        val tag = "TriggerEvaluator_1.3.0_CampaignHandler"
        // Keys 0 to 28 each pick a fixed text. Any other value, including -1 or 29, falls to the
        // else branch and reports resetCampaignPath(). Keys 9, 18 and 19 are the only branches
        // that read handler.module.
        return when (key) {
            0 -> "$tag evaluateCampaignAndResetPathIfRequired() : success"
            1 -> "$tag evaluateCampaignAndResetPathIfRequired() : campaign expired"
            2 -> "$tag evaluateCampaignAndResetPathIfRequired() : path expired"
            3 -> "$tag evaluateCampaignAndResetPathIfRequired() : path not completed"
            4 -> "$tag evaluateHasNotExecutedCampaign() : processing campaign"
            5 -> "$tag evaluateHasNotExecutedCampaign() : evaluation success"
            6 -> "$tag evaluateHasNotExecutedCampaign() : evaluation completed"
            7 -> "$tag evaluateHasNotExecutedCampaign() : campaign path not available, adding to pending list"
            8 -> "$tag evaluateHasNotExecutedCampaign() : "
            9 -> "$tag evaluatePendingEventsAndCampaigns() : ${handler.module}"
            10 -> "$tag evaluatePendingEventsAndCampaigns() : pending events and campaign evaluation completed"
            11 -> "$tag evaluatePendingEventsAndCampaigns() : "
            12 -> "$tag getAndUpdateNextHasNotJobId() : "
            13 -> "$tag onEventPerformed() : path not ready for evaluation, adding event to pending list"
            14 -> "$tag onEventPerformed() : "
            15 -> "$tag onPrimaryNodeMatched() : "
            16 -> "$tag onPrimaryNodeMatched() : path contain hasNot executed event"
            17 -> "$tag onPrimaryNodeMatched() : primary node reset completed"
            18 -> "$tag onSdkInitialised() : ${handler.module}"
            19 -> "$tag onSdkInitialised() : initialisation setup for ${handler.module} completed"
            20 -> "$tag processEventForPrimaryCondition() : "
            21 -> "$tag processEventForPrimaryCondition() : processing primary campaigns "
            22 -> "$tag processEventForPrimaryCondition() : node marked"
            23 -> "$tag processEventForPrimaryCondition() : campaign evaluation success"
            24 -> "$tag processEventForPrimaryCondition() : campaign evaluation failed"
            25 -> "$tag processEventForSecondaryCondition() : "
            26 -> "$tag processEventForSecondaryCondition() : secondary nodes marked"
            27 -> "$tag processEventForSecondaryCondition() : campaign evaluation success"
            28 -> "$tag processEventForSecondaryCondition() : will save the path"
            else -> "$tag resetCampaignPath() : "
        }
    }
}

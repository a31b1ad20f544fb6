/*
 * Builds a log line, when invoked, that pairs a campaign id with one of four handler methods
 * chosen by key. Keys 0, 1 and 2 name the evaluation steps, and any other key reports that a
 * hasNot job was scheduled for that id.
 */
package trigger.evaluation

import kotlin.jvm.functions.Function0

internal class CampaignIdLogger(
    private val handler: CampaignEvaluator,
    private val campaignId: String,
    private val key: Int
) :
    Function0<String> {
    override fun invoke(): String {
        val tag = "TriggerEvaluator_1.3.0_CampaignHandler"
        return when (key) {
            0 -> "$tag evaluateHasNotExecutedCampaign() : campaignId = $campaignId"
            1 -> "$tag processEventForPrimaryCondition() : campaignId = $campaignId"
            2 -> "$tag processEventForSecondaryCondition() : campaignId = $campaignId"
            else -> "$tag scheduleHasNotJob() : job scheduled for $campaignId"
        }
    }
}

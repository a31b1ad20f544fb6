/*
 * Chooses between three fixed texts by key. Key 0 reports a finished path reset, key 1 the refusal
 * to schedule a job whose id is -1, and any other key a bare scheduleHasNotJob prefix.
 */
package trigger.evaluation

import kotlin.jvm.functions.Function0

internal class ResetLogger(private val handler: CampaignEvaluator, private val key: Int) : Function0<String> {
    override fun invoke(): String {
        val tag = "TriggerEvaluator_1.3.0_CampaignHandler"
        return when (key) {
            0 -> "$tag resetCampaignPath() : path reset completed"
            1 -> "$tag scheduleHasNotJob() : can't schedule job with id as -1"
            else -> "$tag scheduleHasNotJob() : "
        }
    }
}

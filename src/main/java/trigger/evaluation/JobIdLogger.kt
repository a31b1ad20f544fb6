/*
 * Reports a job id. Key 0 logs the next hasNot job id from getAndUpdateNextHasNotJobId, and any
 * other key logs the id that onPrimaryNodeMatched will schedule or update.
 */
package trigger.evaluation

import kotlin.jvm.functions.Function0

internal class JobIdLogger(private val handler: CampaignEvaluator, private val jobId: Int, private val key: Int) :
    Function0<String> {
    override fun invoke(): String {
        val tag = "TriggerEvaluator_1.3.0_CampaignHandler"
        return when (key) {
            0 -> "$tag getAndUpdateNextHasNotJobId() : nextJobId = $jobId"
            else -> "$tag onPrimaryNodeMatched() : job to be schedule or update $jobId"
        }
    }
}

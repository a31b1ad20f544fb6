/*
 * Logs the details of a scheduled hasNot job in one line with no key. timeInMillis is printed
 * unchanged as the duration.
 */
package trigger.evaluation

import kotlin.jvm.functions.Function0

internal class ScheduleJobLogger(
    private val handler: CampaignEvaluator,
    private val jobId: Int,
    private val campaignId: String,
    private val timeInMillis: Long
) : Function0<String> {
    override fun invoke(): String {
        val tag = "TriggerEvaluator_1.3.0_CampaignHandler"
        return "$tag scheduleHasNotJob() : jobId = $jobId, campaignId = $campaignId, duration = $timeInMillis"
    }
}

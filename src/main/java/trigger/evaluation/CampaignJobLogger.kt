/*
 * Produces messages for a CampaignEvaluationJob. Each message is prefixed with job.tag as read at
 * invoke time. Keys 0 to 5 cover jobComplete and onStartJob, with 4 and 5 naming which input was
 * null. Every other key maps to onStopJob.
 */
package trigger.evaluation

import com.moengage.trigger.evaluator.internal.CampaignEvaluationJob
import kotlin.jvm.functions.Function0

internal class CampaignJobLogger(private val job: CampaignEvaluationJob, private val key: Int) : Function0<String> {
    override fun invoke(): String {
        return when (key) {
            0 -> "${job.tag} jobComplete() : Job completed. Releasing lock."
            1 -> "${job.tag} jobComplete() : "
            2 -> "${job.tag} onStartJob() : "
            3 -> "${job.tag} onStartJob() : "
            4 -> "${job.tag} onStartJob() : campaignId can't be null"
            5 -> "${job.tag} onStartJob() : campaignModuleName can't be null"
            else -> "${job.tag} onStopJob() : "
        }
    }
}

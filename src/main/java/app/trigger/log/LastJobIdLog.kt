/*
 * Zero-argument lambda that returns a log line about the last scheduled job id, with index 0 for
 * the read message and any other index for the save message.
 */
package app.trigger.log

import Dg.a_2
import io.sentry.X0_2
import kotlin.jvm.internal.Lambda

class LastJobIdLog(
    @JvmField val repository: X0_2,
    @JvmField val jobId: Int,
    @JvmField val index: Int,
) : Lambda<Any>(0), a_2<Any> {
    override fun invoke(): Any =
        when (index) {
            0 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "getLastScheduledJobId() : lastScheduledJobId = $jobId"
            else -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "saveLastScheduledJobId() : $jobId"
        }
}

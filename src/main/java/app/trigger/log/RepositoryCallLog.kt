/*
 * Zero-argument lambda that returns the bare log prefix for one of nine repository operations,
 * picked by index. Each message ends in " : " with nothing after it, while the other log classes
 * in this package append a path, campaign, job id or module.
 */
package app.trigger.log

import Dg.a_2
import io.sentry.X0_2
import kotlin.jvm.internal.Lambda

class RepositoryCallLog(
    @JvmField val repository: X0_2,
    @JvmField val index: Int,
) : Lambda<Any>(0), a_2<Any> {
    /**
     * Indices 0 to 7 follow the alphabetical order of the operation names. Index 8 and any other
     * value fall to the expiry-time message, so a new operation needs its own branch before the
     * else.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "deleteAllCampaignsForModule() : "
            1 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "deleteCampaign() : "
            2 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "getActiveCampaignsForModule() : "
            3 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "getAllJobIdsForModule() : "
            4 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "getLastScheduledJobId() : "
            5 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "isCampaignPathExist() : "
            6 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "saveCampaignForModule() : "
            7 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "updateCampaignForModule() : "
            else -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "updateExpiryTimeForCampaign() : "
        }
}

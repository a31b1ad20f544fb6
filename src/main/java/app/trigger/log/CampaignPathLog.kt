/*
 * Builds log text on demand: each instance is a zero-argument lambda whose invoke returns one of
 * four messages about a campaign path, chosen by index, so the string is assembled only when
 * invoke runs.
 */
package app.trigger.log

import Dg.a_2
import io.sentry.X0_2
import kotlin.jvm.internal.Lambda

class CampaignPathLog(
    @JvmField val repository: X0_2,
    @JvmField val path: String,
    @JvmField val index: Int,
) : Lambda<Any>(0), a_2<Any> {
    override fun invoke(): Any =
        when (index) {
            0 ->
                "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                    "deleteCampaign() : $path"
            1 ->
                "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                    "isCampaignPathExist() : $path"
            // Indices 2 and 3 report the outcome of the existence check; any index above 3 also
            // yields the not-exists message.
            2 ->
                "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                    "isCampaignPathExist() : path for $path exists"
            else ->
                "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                    "isCampaignPathExist() : path for $path not exists"
        }
}

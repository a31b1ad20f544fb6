/*
 * Zero-argument lambda that returns one of three log lines about a module, chosen by index, with
 * the module inserted through its string form.
 */
package app.trigger.log

import Dg.a_2
import io.sentry.X0_2
import kotlin.jvm.internal.Lambda
import modules.ModuleType

class ModuleCampaignLog(
    @JvmField val repository: X0_2,
    @JvmField val module: ModuleType,
    @JvmField val index: Int,
) : Lambda<Any>(0), a_2<Any> {
    override fun invoke(): Any =
        when (index) {
            0 ->
                "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                    "deleteAllCampaignsForModule() : $module"
            // Index 1 is the active-campaigns message; index 2 and any higher index give the
            // job-ids message.
            1 ->
                "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                    "getActiveCampaignsForModule() : $module"
            else ->
                "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                    "getAllJobIdsForModule() : $module"
        }
}

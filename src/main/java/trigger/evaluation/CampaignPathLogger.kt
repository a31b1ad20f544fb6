package trigger.evaluation

import kotlin.jvm.functions.Function0
import trigger.model.CampaignPathInfo

// The first argument is the calling handler or module cache and is not used.
internal class CampaignPathLogger(
    handler: Any,
    private val path: CampaignPathInfo,
    private val key: Int
) : Function0<String> {
    /**
     * Key 0 prints the whole path, while any other key prints only path.name.
     */
    override fun invoke(): String {
        return when (key) {
            0 -> "TriggerEvaluator_1.3.0_CampaignHandler onSdkInitialised() : processing $path"
            else -> "TriggerEvaluator_1.3.0_CampaignModuleCache addCacheForCampaignPath() : ${path.name}"
        }
    }
}

/*
 * Wraps a set for logging, and the constructor used decides which message invoke returns. The
 * one-argument form sets key 1 and reports only the size, so a set of three gives "visible nudges:
 * 3". The two-argument form sets key 0 and prints the whole set.
 */
package trigger.evaluation

import kotlin.jvm.functions.Function0

internal class PathSetLogger : Function0<String> {

    private val paths: Set<*>
    private val key: Int

    // Logs the number of visible nudges.
    constructor(paths: Set<*>) {
        this.paths = paths
        this.key = 1
    }

    // Logs the built campaign paths.
    constructor(handler: CampaignEvaluator, paths: Set<*>) {
        this.paths = paths
        this.key = 0
    }

    override fun invoke(): String {
        return when (key) {
            0 -> "TriggerEvaluator_1.3.0_CampaignHandler updateCampaignsForEvaluation() : path built $paths"
            else -> "InApp_8.6.0_InAppModuleManager isNudgePositionProcessing(): " +
                    "visible nudges: ${paths.size}"
        }
    }
}

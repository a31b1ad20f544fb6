/*
 * Formats a message about one CampaignData event through its string form. Key 0 belongs to the
 * pending-events pass, key 1 to the event arriving in onEventPerformed, and any other key to that
 * event's completed evaluation.
 */
package trigger.evaluation

import core.model.CampaignData
import kotlin.jvm.functions.Function0

internal class EventLogger(private val handler: CampaignEvaluator, private val eventData: CampaignData, private val key: Int) : Function0<String> {
    override fun invoke(): String {
        return when (key) {
            0 -> "TriggerEvaluator_1.3.0_CampaignHandler evaluatePendingEventsAndCampaigns() : processing $eventData"
            1 -> "TriggerEvaluator_1.3.0_CampaignHandler onEventPerformed() : event = $eventData"
            else -> "TriggerEvaluator_1.3.0_CampaignHandler onEventPerformed() : $eventData evaluation completed"
        }
    }
}

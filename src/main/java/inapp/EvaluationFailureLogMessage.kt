/*
 * Builds a log line naming a campaign's id and its trigger status code when invoked. Kind 0 labels
 * it an evaluation-stage failure and any other kind a priority-stage failure. The logger field is
 * kept but not read.
 */
package inapp

import campaign.CampaignModel
import app.session.TriggerReason

class EvaluationFailureLogMessage(
    @JvmField val logger: InAppCoordinator,
    @JvmField val campaign: CampaignModel,
    @JvmField val statusCode: TriggerReason,
    @JvmField val kind: Int,
) : Function0<String> {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.6.0_DeliveryLogger logEvaluationStageFailures() : Campaign-id: ${campaign.meta.campaignId}, status code: $statusCode"
        else -> "InApp_8.6.0_DeliveryLogger logPriorityStageFailure() : Campaign-id: ${campaign.meta.campaignId}, status code: $statusCode"
    }
}

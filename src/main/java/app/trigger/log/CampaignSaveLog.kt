/*
 * Zero-argument lambda that returns the save or update log line for a campaign, with the campaign
 * inserted through its string form.
 */
package app.trigger.log

import Dg.a_2
import campaigns.Campaign
import io.sentry.X0_2
import kotlin.jvm.internal.Lambda

class CampaignSaveLog(
    @JvmField val repository: X0_2,
    @JvmField val campaign: Campaign,
    @JvmField val index: Int,
) : Lambda<Any>(0), a_2<Any> {
    override fun invoke(): Any =
        when (index) {
            // Index 0 gives the save message; every other index gives the update message.
            0 -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "saveCampaignForModule() : $campaign"
            else -> "TriggerEvaluator_1.3.0_LocalRepositoryImpl " +
                "updateCampaignForModule() : $campaign"
        }
}

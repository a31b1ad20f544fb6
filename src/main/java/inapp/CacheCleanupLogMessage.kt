package inapp

import campaign.CampaignPayload
import kotlin.jvm.functions.Function0

/**
 * Kind 0 or 1 is fixed by whichever public constructor is used, so callers can never pass another
 * value.
 */
internal class CacheCleanupLogMessage private constructor(private val kind: Int, private val campaign: CampaignPayload) : Function0<Any> {
    // Message for the cache utilities.
    constructor(campaign: CampaignPayload) : this(1, campaign)

    // Message for the controller; the controller itself is not kept.
    constructor(controller: InAppController, campaign: CampaignPayload) : this(0, campaign)

    override fun invoke(): Any = when (kind) {
        // Only the campaign id is printed here. The cache text below prints the whole payload
        // through its toString.
        0 -> "InApp_8.6.0_InAppController removeContextBasedInAppsIfRequired() : removing ${campaign.campaignId}"
        else -> "InApp_8.6.0_Utils removeProcessingAndVisibleNudgeFromCache() : $campaign"
    }
}

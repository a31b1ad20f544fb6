/*
 * Holds a campaign's id, its test flag, a time delay and the NortaVan version string.
 */
package nortavan

internal data class NortaVanCampaignData(
    val campaignId: String,
    val isTestCampaign: Boolean,
    val timeDelay: Long,
    val nortaVanVersion: String
)

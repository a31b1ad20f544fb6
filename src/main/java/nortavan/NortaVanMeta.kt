/*
 * Holds a campaign id, JSON campaign attributes, a session start time and the NortaVan version.
 */
package nortavan

import org.json.JSONObject

internal data class NortaVanMeta(
    val campaignId: String,
    val campaignAttributes: JSONObject,
    val sessionStartTime: Long,
    val nortaVanVersion: String
)

/*
 * Bundles an event name, its JSON attributes, the CurrentState and a timestamp string.
 */
package nortavan

import org.json.JSONObject

internal data class NortaVanEvent(
    val name: String,
    val attributes: JSONObject,
    val currentState: CurrentState,
    val timestamp: String
)

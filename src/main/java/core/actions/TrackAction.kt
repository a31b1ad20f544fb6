package core.actions

import app.session.TrackType
import actionbase.Action
import dismissal.DismissType
import java.util.LinkedHashMap

/**
 * Only trackType is required; value, name and attributes may each be null. The LinkedHashMap keeps
 * attribute insertion order.
 */
class TrackAction(
    dismissType: DismissType,
    // Track type of the event.
    val trackType: TrackType,
    // Value associated with the event.
    val value: String?,
    // Name of the event.
    val name: String?,
    // Attributes associated with the event.
    val attributes: LinkedHashMap<*, *>?
) : Action(dismissType) {

    override fun toString(): String {
        return "TrackAction(trackType=$trackType, value=$value, name=$name, attributes=$attributes) ${super.toString()}"
    }
}

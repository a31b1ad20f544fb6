/*
 * Carries an event name, a j_2 value and the CurrentState used for tracking.
 */
package nortavan

import S8.j_2

internal data class NortaVanEventTrackingData(
    val eventName: String,
    val nortaVanAttributes: j_2,
    val currentState: CurrentState
) {
    /**
     * Creates a new j_2(10), so callers need to pass only the name and state.
     */
    constructor(eventName: String, currentState: CurrentState) : this(
        eventName, nortaVanAttributes = j_2(10), currentState = currentState
    )
}

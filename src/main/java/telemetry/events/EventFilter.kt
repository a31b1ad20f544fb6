/*
 * Drops telemetry events whose id is in an ignore set, but only while filtering is enabled.
 */
package telemetry.events

import telemetry.TelemetryEvent
import java.util.HashSet

internal object EventFilter {
    private val buffer = ArrayList<Any>()
    private var enabled = false
    private val ignoredIds: HashSet<Any> = HashSet()

    fun filter(events: ArrayList<TelemetryEvent>) {
        if (EventFilter.enabled) {
            // Edits the caller's list in place.
            events.removeAll { it.id in EventFilter.ignoredIds }
        }
    }
}

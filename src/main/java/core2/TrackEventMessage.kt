/*
 * Every kind yields the same fixed trackEvent log prefix.
 */
package core2

import io.sentry.DataTrackingHandler

class TrackEventMessage(private val handler: DataTrackingHandler, private val kind: Int) : Function0<Any> {
    override fun invoke() = when(kind) {
        else -> "Core_DataTrackingHandler trackEvent() : "
    }
}

/*
 * Pairs an in-app payload with the ScheduledFuture created for it.
 */
package inapp

import payloads.InAppPayload

import java.util.concurrent.ScheduledFuture

data class DelayedInAppData(
    @JvmField val payload: InAppPayload,
    @JvmField val scheduledFuture: ScheduledFuture<*>,
)

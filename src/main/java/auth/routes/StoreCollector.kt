/*
 * Passes g0_2.i an IndexedFlow over EventStreams.events and a StoreAction wrapping the given
 * store.
 */
package auth.routes

import ai.C_2
import di.g0_2
import events.EventStreams
import flows.IndexedFlow
import y0.W_2

internal suspend fun C_2.collectStore(store: W_2<SnackbarState?>) {
    g0_2.i(IndexedFlow(EventStreams.events, 4), StoreAction(store, null))
}

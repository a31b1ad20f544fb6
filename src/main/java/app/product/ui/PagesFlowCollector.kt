/*
 * Turns the draggable scroll state into a snapshot flow, combines it with a ValueTransform over
 * the content, and collects the result into a ValueCollector for the list state; with
 * collectLatest, a newer value cancels unfinished handling of the previous one.
 */
package app.product.ui

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PagesFlowCollector(
    private val scrollState: AnchoredDraggableState<ScrollStep>,
    private val content: y0.Z_2,
    private val listState: y0.W_2,
) {
    suspend fun run(scope: CoroutineScope) {
        val transformed = di.g0_2.v(ValueTransform(content), snapshotFlow(DraggableStateValue(scrollState, 0)))
        D4.h_2(transformed, 1).collectLatest(ValueCollector(listState))
    }
}

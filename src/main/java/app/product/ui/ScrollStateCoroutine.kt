/*
 * Observes the draggable scroll state as a snapshot flow built with DraggableStateValue mode 1,
 * passes it through two di.g0_2 stages, and collects the latest values into a SwipeCollector built
 * from onBack, the state and the scope.
 */
package app.product.ui

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ScrollStateCoroutine(
    private val onBack: () -> Unit,
    private val scrollState: AnchoredDraggableState<ScrollStep>,
    private val scope: CoroutineScope,
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        di.g0_2.o(di.g0_2.n(snapshotFlow(DraggableStateValue(scrollState, 1))), 1)
            .collectLatest(SwipeCollector(onBack, scrollState, scope))
    }
}

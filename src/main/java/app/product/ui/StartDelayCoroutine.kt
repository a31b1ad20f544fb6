/*
 * Waits 100 ms, then animates the anchored scroll state to its Start anchor; animateTo suspends
 * until the animation finishes or is cancelled.
 */
package app.product.ui

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartDelayCoroutine(
    private val scrollState: AnchoredDraggableState<ScrollStep>
) {
    suspend fun run(scope: CoroutineScope) {
        delay(100L) // 100ms delay
        scrollState.animateTo(ScrollStep.Start)
    }
}

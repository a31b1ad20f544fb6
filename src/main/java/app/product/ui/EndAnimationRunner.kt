/*
 * Animates an anchored draggable state to its End anchor and then calls onEnd.
 */
package app.product.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class EndAnimationRunner(
    private val animatable: AnchoredDraggableState<AnimationEdge>,
    private val onEnd: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The second argument is the starting velocity. onEnd runs only after animateTo returns,
        // so a cancelled animation skips it.
        animatable.animateTo(
            AnimationEdge.End,
            150000f
        )
        onEnd()

    }
}

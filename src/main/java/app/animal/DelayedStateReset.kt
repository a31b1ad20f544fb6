package app.animal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits 500 ms, then updates the view model's overlay animation state. */
fun DelayedStateReset(viewModel: AnimalMapViewModel): suspend CoroutineScope.() -> Unit = {
    delay(500L)
    viewModel.overlayAnimationState.value = OverlayAnimationFinished
}

package app.startup

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Sets the `isReadyForComposition` flag to true after a short delay.
 *
 * @param isReadyForComposition The [MutableState] that is set to true.
 */
class DelayedTrueSetter(private val isReadyForComposition: MutableState<Boolean>) {

    /**
     * Sets the `isReadyForComposition` flag to true after a fixed delay of 300 milliseconds.
     */
    suspend operator fun invoke() = delay(300L)
        .let { isReadyForComposition.value = true }
}

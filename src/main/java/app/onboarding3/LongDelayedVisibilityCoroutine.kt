/*
 * Waits 4.5 seconds, then sets the visibility state to true; cancellation during the wait leaves
 * it unchanged.
 */
package app.onboarding3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class LongDelayedVisibilityCoroutine(private val visible: MutableState<Boolean>) {
    suspend fun run() {
        delay(4500)
        visible.value = true
    }
}

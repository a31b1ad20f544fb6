/*
 * Waits 2.5 seconds, then sets the visibility state to true; cancellation during the wait leaves
 * it unchanged.
 */
package app.onboarding3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedVisibilityCoroutine(private val visible: MutableState<Boolean>) {
    suspend fun run() {
        delay(2500)
        visible.value = true
    }
}

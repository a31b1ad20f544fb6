/*
 * Waits 3.5 seconds, then sets the given visibility flag to true.
 */
package app.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ShowAfterDelay(visible: MutableState<Boolean>) {
    delay(3500L)
    visible.value = true
}

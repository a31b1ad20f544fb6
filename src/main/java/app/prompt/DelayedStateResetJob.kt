/*
 * Shows a state flag and, after a positive delay, hides it and calls onFinished, while disabling
 * hides it immediately.
 */
package app.prompt

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun delayedStateResetJob(
    enabled: Boolean,
    delayMillis: Long,
    onFinished: () -> Unit,
    visibleState: MutableState<Boolean>
) {
    if (enabled) {
        visibleState.value = true
        // With a zero or negative delay the flag stays true and onFinished is never called.
        if (delayMillis > 0L) {
            delay(delayMillis)
            visibleState.value = false
            onFinished()
        }
    } else {
        visibleState.value = false
        onFinished()
    }
}

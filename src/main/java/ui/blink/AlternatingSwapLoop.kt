/*
 * Steps through items two at a time, writing consecutive elements into first and second, flipping
 * toggle, then pausing 200 ms, until the coroutine is cancelled.
 */
package ui.blink

import U0.f_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.AlternatingSwapLoop(
    items: List<f_2>,
    first: MutableState<f_2>,
    second: MutableState<f_2>,
    toggle: MutableState<Boolean>,
) {
    var it = items.listIterator()
    while (isActive) {
        // Wrapping per element means an odd count pairs across the end: items a, b, c give (a,b),
        // (c,a), (b,c). An empty list throws here on next().
        if (!it.hasNext()) it = items.listIterator()
        first.value = it.next()

        if (!it.hasNext()) it = items.listIterator()
        second.value = it.next()

        // Flipping changes state every step, even when a one-item list repeats the same pair.
        toggle.value = !toggle.value
        delay(200L)
    }
}

/*
 * Waits 500 ms, then launches processing and removal of the same animal as two separate coroutines
 * in the given scope.
 */
package app.animal

import animal.Animal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun delayedLaunch(
    scope: CoroutineScope,
    model: AnimalMapViewModel,
    callback: Animal,
) {
    delay(500L)

    scope.launch {
        model.processItem(callback)
    }

    scope.launch {
        model.removeItem(callback)
    }
}

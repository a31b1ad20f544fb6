/*
 * Waits one second, then runs LifecycleTracker with the model and spec inside a coroutineScope.
 */
package app.animal4

import d0.x0_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class DelayedStartJob(
    private val screenModel: PlayerIntroState,
    private val animationSpec: x0_2
) {
    suspend operator fun invoke() {
        delay(1000)
        coroutineScope {
            LifecycleTracker(screenModel, animationSpec)()
        }
    }
}

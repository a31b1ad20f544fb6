/*
 * Runs ScreenSequenceJob inside a coroutineScope and returns once its timeline finishes.
 */
package app.animal4

import kotlinx.coroutines.coroutineScope

class ScreenStartJob(
    private val screenAnimator: ScreenAnimator
) {
    suspend operator fun invoke() {
        coroutineScope {
            ScreenSequenceJob(screenAnimator)()
        }
    }
}

/*
 * Drives ScreenAnimator's state on a fixed timeline. It marks the animator started, shows the
 * primary element after 60 ms and the secondary 10 ms later. After a further 800 ms and then 100
 * ms, it resets each element's progress and offset to 0.
 */
package app.animal4

import kotlinx.coroutines.delay

class ScreenSequenceJob(
    private val screenAnimator: ScreenAnimator,
) {
    suspend operator fun invoke() {
        screenAnimator.started.value = true
        delay(60)
        screenAnimator.primaryVisible.value = true
        screenAnimator.primaryProgress.floatValue = 1f
        delay(10)
        screenAnimator.secondaryVisible.value = true
        screenAnimator.secondaryProgress.floatValue = 1f
        delay(800)
        screenAnimator.primaryProgress.floatValue = 0f
        screenAnimator.primaryOffset.floatValue = 0f
        delay(100)
        screenAnimator.secondaryProgress.floatValue = 0f
        screenAnimator.secondaryOffset.floatValue = 0f
    }
}

/*
 * Suspends until contentAlpha springs from its current value to 1 with the given spec.
 */
package app.animal4

import androidx.compose.animation.core.SpringSpec

class ContentRevealJob(
    private val animalState: AnimalState,
    private val animatable: SpringSpec<Float>
) {
    suspend operator fun invoke() {
        animalState.contentAlpha.animateTo(1f, animatable)
    }
}

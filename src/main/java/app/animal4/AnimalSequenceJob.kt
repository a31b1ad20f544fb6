/*
 * Waits 1.2 s, then launches three animation jobs into the given scope 120 ms apart, all sharing
 * one spring spec.
 */
package app.animal4

import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimalSequenceJob(
    private val animalState: AnimalState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1_200L)
        val spec = spring<Float>(dampingRatio = 0.5f, stiffness = 200f)
        // launch does not wait for the animation, so the delays only stagger the start times and
        // the animations overlap.
        scope.launch { AlphaRevealAnimation(animalState, spec)() }
        delay(120L)
        scope.launch { AlphaRevealAltAnimation(animalState, spec)() }
        delay(120L)
        scope.launch { ContentRevealJob(animalState, spec)() }

    }
}

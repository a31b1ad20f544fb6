/*
 * Plays a run of spring swings between 1 and -1, then settles the animatable at 0; when
 * config.repeats is set it waits repeatDelay and plays again.
 */
package ui.layer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.PulseAnimation(
    config: AnimConfig,
    animatable: Animatable<Float, *>,
) {
    do {
        // A negative swingCount skips the swings entirely.
        if (config.swingCount >= 0) {
            // Swing alternately to 1 and -1, swingCount + 1 times.
            for (phase in 0..config.swingCount) {
                val from = if (phase % 2 == 0) 1.0f else -1.0f
                // animateTo suspends until it finishes, so swingCount 2 plays targets 1, -1, 1 in
                // order.
                animatable.animateTo(from, spring(stiffness = config.stiffness))
            }
        }
        // With repeats true this loop exits only through cancellation.
        if (config.repeats) {
            animatable.animateTo(0f)
            delay(config.repeatDelay)
            continue
        }
        break
    } while (true)
    animatable.animateTo(0f)
}

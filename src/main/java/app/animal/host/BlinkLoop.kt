/*
 * Runs a repeating fade-in on the given Animatable: after an initial delay it jumps to 0 and
 * animates to 1 over 2000 ms, again and again while the scope is active.
 */
package app.animal.host

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun BlinkLoop(
    visibility: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
) {
    delay(Hg.e_2.b.e())
    // isActive is checked only between cycles, so a cycle that has started runs on until animateTo
    // is cancelled.
    while (scope.isActive) {
        visibility.snapTo(0f)
        visibility.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 2000,
                easing = c0.z_2.c,
            ),
        )
    }
}

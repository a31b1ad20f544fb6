/*
 * After a start delay, runs two tween animations of equal length at once, blur-in toward 0 and
 * blur-out toward 1.
 */
package app.prompt

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

internal suspend fun CoroutineScope.runBlurAnimationsJob(
    startDelay: Duration,
    duration: Duration,
    blurInAnimatable: Animatable<Float, AnimationVector1D>,
    blurOutAnimatable: Animatable<Float, AnimationVector1D>
) {
    delay(startDelay)
    val durationMillis = duration.inWholeMilliseconds.toInt()
    // Both are launched in the receiver scope, so this function returns right after the delay
    // while the animations continue as children of that scope.
    launch { blurInAnimatable.animateTo(0f, tween(durationMillis = durationMillis)) }
    launch { blurOutAnimatable.animateTo(1f, tween(durationMillis = durationMillis)) }
}

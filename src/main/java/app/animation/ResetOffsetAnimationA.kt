/*
 * Jolts offsetState to a small random offset, then settles it back to 0 with the same spec.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlin.random.Random

suspend fun ResetOffsetAnimationA(offsetState: Animatable<Float, AnimationVector1D>, animationSpec: AnimationSpec<Float>, initialVelocity: Float) {
    // The range is inclusive: 11 whole values, and drawing 0 makes both animations end at 0.
    val target = Random.nextInt(-5..5).toFloat()
    offsetState.animateTo(target, animationSpec, initialVelocity)
    offsetState.animateTo(0f, animationSpec)
}

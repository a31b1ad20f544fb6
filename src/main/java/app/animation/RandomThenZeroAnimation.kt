/*
 * Animates the value to a random whole number in -5..5, starting at velocity target, then back to
 * 0 starting from rest.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

suspend fun RandomThenZeroAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    target: Float,
) {
    val randomValue = (-5..5).random().toFloat()
    animatable.animateTo(randomValue, animationSpec, target)
    // The explicit 0f velocity drops any speed left over from the first leg.
    animatable.animateTo(0f, animationSpec, 0f)
}

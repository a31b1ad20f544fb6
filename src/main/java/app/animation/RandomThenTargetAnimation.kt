/*
 * Animates the value to a random whole number in -5..5, starting at velocity target, then animates
 * it back to 0 with the same spec.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

suspend fun RandomThenTargetAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    target: Float,
) {

    val randomValue = (-5..5).random().toFloat()
    animatable.animateTo(randomValue, animationSpec, target)
    // With no velocity given, the return leg starts at the velocity the first leg ended with.
    animatable.animateTo(0f, animationSpec)
}

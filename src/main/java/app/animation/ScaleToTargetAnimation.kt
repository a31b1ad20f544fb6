/*
 * Suspends while animating the value to 1; target is used as the starting velocity, not as the end
 * value.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

suspend fun ScaleToTargetAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    target: Float,
) {
    animatable.animateTo(1f, animationSpec, target)
}

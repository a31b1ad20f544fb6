/*
 * Suspends while the Animatable moves to a random whole number from -5 to 5, starting at velocity
 * targetValue, then returns to 0.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

suspend fun WobbleAnimation(
    animatable: Animatable<Float, *>,
    animationSpec: AnimationSpec<Float>,
    targetValue:   Float
) {
    val horizontalPosition = (-5..5).random().toFloat()
    animatable.animateTo(horizontalPosition, animationSpec, targetValue)
    animatable.animateTo(0f, animationSpec)
}

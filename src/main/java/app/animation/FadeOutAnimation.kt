package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

/**
 * Suspends while the Animatable animates to 0.975 with the given spec, starting at velocity
 * targetValue.
 */
suspend fun FadeOutAnimation(animatable: Animatable<Float, *>, animationSpec: AnimationSpec<Float>, targetValue: Float){
    animatable.animateTo(0.975f, animationSpec, targetValue)
}

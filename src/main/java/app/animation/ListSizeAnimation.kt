package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

/**
 * Uses one of two animation objects:
 * one for when the list size is 2 and one for when it isn't.
 * */
suspend fun ListSizeAnimation(
    sizes:                List<Int>,
    twoItemAnimatable:    Animatable<Float, *>,
    defaultAnimatable:    Animatable<Float, *>,
    animationSpec:        AnimationSpec<Float>,
    targetValue:          Float
) {
    // Only a list of exactly two sizes uses the two-item animatable; empty, one or three or more
    // use the default.
    val currentAnimatable = if (sizes.size == 2) twoItemAnimatable
    else defaultAnimatable
    // Ends at 1, with targetValue passed as the starting velocity.
    currentAnimatable.animateTo(1f, animationSpec, targetValue)
}

package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

/**
 * Uses one of two animation objects:
 * one for when the list size is 2 and one for when it isn't.
 * */
suspend fun ListSizeWobble(
    sizes:                List<Int>,
    twoItemAnimatable:    Animatable<Float, *>,
    defaultAnimatable:    Animatable<Float, *>,
    animationSpec:        AnimationSpec<Float>,
    targetValue:          Float
) {
    // Exactly two sizes picks the two-item animatable; any other count, including empty, picks the
    // default.
    val currentAnimatable = if (sizes.size == 2) twoItemAnimatable
    else defaultAnimatable
    // A whole number from -5 to 5; zero gives no visible offset before the return.
    val horizontalPosition = (-5..5).random().toFloat()
    currentAnimatable.animateTo(horizontalPosition, animationSpec, targetValue)
    currentAnimatable.animateTo(0f, animationSpec)
}

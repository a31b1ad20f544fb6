package app.ripple

import U2.g_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

/**
 * Animates the alpha value to [alpha].
 */
suspend fun g_2.setAlpha(
    alpha: Float, animationSpec: AnimationSpec<Float>
) {
    (c as Animatable<Float, *>).animateTo(
        targetValue = alpha, animationSpec = animationSpec
    )
}

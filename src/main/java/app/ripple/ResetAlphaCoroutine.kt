package app.ripple

import U2.g_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

/**
 * Animates the alpha value back to 0.
 */
suspend fun g_2.resetAlpha(
    animationSpec: AnimationSpec<Float>
) {
    (c as Animatable<Float, *>).animateTo(
        targetValue = 0f, animationSpec = animationSpec
    )
}

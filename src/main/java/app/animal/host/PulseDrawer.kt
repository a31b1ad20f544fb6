/*
 * Draws two accent-coloured circles centred on the content that grow and fade as progress rises,
 * then draws the content on top.
 */
package app.animal.host

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import app.theme.ThemeColors

class PulseDrawer(
    val progress: Animatable<Float, AnimationVector1D>,
    val topOffset: Float,
    val heightScale: Float,
    val bottomOffset: Float,
    val bottomScale: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(p1: ContentDrawScope) {
        val accent = ThemeColors.accent
        // Alpha falls linearly with progress; at 0.5 the first circle gets 0.225 and the second
        // 0.425, and at 1 both are invisible.
        val topAlpha = (1f - progress.value) * 0.45f
        p1.drawCircle(
            color = accent.copy(alpha = topAlpha),
            radius = topOffset + progress.value * heightScale,
            center = p1.center,
        )
        val bottomAlpha = (1f - progress.value) * 0.85f
        p1.drawCircle(
            color = accent.copy(alpha = bottomAlpha),
            radius = progress.value * bottomScale + bottomOffset,
            center = p1.center,
        )
        // drawContent is called last, so both circles appear behind the content.
        p1.drawContent()
    }
}

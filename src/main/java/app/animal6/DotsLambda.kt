/*
 * Draws a pulsing dot and supplies a vertical offset, both driven by the number in
 * transition.d.value: caseId 0 draws into a content draw scope, and any other caseId turns the
 * value into an IntOffset.
 */
package app.animal6

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.AccentColor
import app.theme.OutlineColor

class DotsLambda(val transition: app.delegate.H_2, val caseId: Int) : (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? {
        return when (caseId) {
            0 -> with(p0 as ContentDrawScope) {
                val accent = AccentColor
                // two pulsing rings that grow and fade with the animated value
                val outerRing = accent.copy(alpha = (1.0f - (transition.d.value as Number).toFloat()) * 0.25f)
                val dotRadius = 5.dp
                val outerBase = dotRadius.toPx()
                val outerProgress = (transition.d.value as Number).toFloat()
                drawCircle(
                    outerRing,
                    radius = (size.height / 2.0f - dotRadius.toPx()) * outerProgress + outerBase,
                    center = center
                )
                val innerRing = accent.copy(alpha = 1.0f - (transition.d.value as Number).toFloat())
                val innerBase = dotRadius.toPx()
                val innerProgress = (transition.d.value as Number).toFloat()
                drawCircle(
                    innerRing,
                    radius = (size.height / 3.0f - dotRadius.toPx()) * innerProgress + innerBase,
                    center = center
                )
                drawCircle(OutlineColor, radius = dotRadius.toPx())
                drawCircle(accent, radius = 3.dp.toPx(), center = center)
                Unit
            }
            else -> with(p0 as Density) {
                // The value is read as dp and truncated to whole pixels, so 4 at density 2.5 gives
                // a y offset of 10.
                IntOffset(0, (transition.d.value as Number).toFloat().dp.toPx().toInt())
            }
        }
    }
}

/*
 * Draws the pull-to-refresh arc and its arrowhead from a progress value read on each draw.
 * Progress at or below 0.4 draws nothing visible. From 0.4 to 1 the arc and arrow grow, and values
 * beyond 1 only rotate the arc.
 */
package app.ui.loader

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

class RefreshArcDrawer(
    val progressProvider: () -> Float,
    val alphaState: State<Float>,
    val arcColor: Color,
    val arcPath: Path,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val progress = progressProvider()

        // Maps progress 0.4..1 onto 0..1. For example, 0.7 gives 0.3 * 5/3 = 0.5, and anything at
        // or below 0.4, negatives included, gives 0.
        val adjustedProgress = (min(1f, progress) - 0.4f).coerceAtLeast(0f) * 5f / 3
        // Overshoot past 1 in either sign, capped at 2: a progress of 1.5 or -1.5 gives 0.5.
        val rotationFraction = (abs(progress) - 1f).coerceIn(0f, 2f)
        // Eases out so rotation slows near the cap: 0.5 gives 0.4375, and 2 gives 1.
        val eased = rotationFraction - (rotationFraction.pow(2) / 4)
        val arcOffset = (-0.25f + 0.4f * adjustedProgress + eased) * 0.5f
        // At progress 1 the offset is (-0.25 + 0.4) * 0.5 = 0.075, so the start is 27 degrees and
        // the end is (0.075 + 0.8) * 360 = 315 degrees.
        val arcStart = arcOffset * 360
        val arcEnd = (arcOffset + 0.8f * adjustedProgress) * 360
        val scale = min(1f, adjustedProgress)
        val alpha = alphaState.value

        with(scope) {
            rotate(arcOffset) {
                val arcRadius = 5.5.dp.toPx()
                val strokeWidth = 2.5.dp
                // A 5.5 dp radius and a 2.5 dp stroke give 6.75 dp, so the arc sits in a 13.5 dp
                // square centred in the canvas.
                val outerRadius = strokeWidth.toPx() / 2f + arcRadius
                val contentCenter = size.center
                val outerRect = Rect(
                    left = contentCenter.x - outerRadius,
                    top = contentCenter.y - outerRadius,
                    right = contentCenter.x + outerRadius,
                    bottom = contentCenter.y + outerRadius
                )

                val arcTopLeft = Offset(outerRect.left, outerRect.top)
                val arcSize = Size(outerRect.width, outerRect.height)

                drawArc(
                    color = arcColor,
                    startAngle = arcStart,
                    sweepAngle = arcEnd - arcStart,
                    useCenter = false,
                    topLeft = arcTopLeft,
                    size = arcSize,
                    alpha = alpha,
                    style = Stroke(
                        width = strokeWidth.toPx(),
                        cap = StrokeCap.Butt,
                    )
                )

                // Build triangle arrow
                arcPath.apply {
                    // Clearing the path drops the previous frame's points and translation before
                    // an open two-segment V is rebuilt; the V is stroked, not filled.
                    reset()
                    moveTo(0f, 0f)
                    lineTo(10.dp.toPx() * scale / 2, 5.dp.toPx() * scale)
                    lineTo(10.dp.toPx() * scale, 0f)
                }

                // Position arrowhead at the right edge of the arc's circle
                val outerHalfSize = min(outerRect.width, outerRect.height) / 2f
                val arrowHalfWidth = 10.dp.toPx() * scale / 2f
                val arcX = outerRect.center.x
                val arcY = outerRect.center.y

                // Centres the V horizontally on the circle's rightmost point, the 0 degree
                // position that drawArc angles start from, raised by one stroke width.
                val tip = Offset(
                    x = arcX + outerHalfSize - arrowHalfWidth,
                    y = arcY - strokeWidth.toPx()
                )

                arcPath.translate(tip)

                // Draw arrowhead rotated towards the end of the arc
                val angleOffset = arcEnd - strokeWidth.toPx()
                // Rotating about the canvas centre by nearly arcEnd moves the arrow from the 0
                // degree point towards the end of the arc.
                rotate(angleOffset) {
                    drawPath(
                        path = arcPath,
                        color = arcColor,
                        alpha = alpha,
                        style = Stroke(width = strokeWidth.toPx())
                    )
                }
            }
        }
    }
}

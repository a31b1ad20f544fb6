/*
 * Configures line drawing in one of two ways, chosen by kind. Kind 0 takes a map line layer and
 * sets cap, join, a width of 5, a line gradient and visibility, in that order. The gradient is an
 * interpolate expression with linear interpolation over line progress, running from startColor at
 * 0 to endColor at 1. Any other kind passes a DrawScope, the Divider color, both color values and
 * dashedStroke to DrawScope.n0.
 */
package app.animal

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors
import tracker.dashedStroke

class LineGradientLambda(val kind: Int, val startColor: Long, val endColor: Long) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val layer = p0 as Zb.b_2
                layer.e(ac.a_2("line-cap", bc.b_2.a))
                layer.e(ac.a_2("line-join", bc.c_2.a))
                layer.e(ac.a_2("line-width", 5.0))
                // The expression is assembled in this order: the linear mode, the line-progress
                // input, stop 0 with the start color, then stop 1 with the end color.
                val gradient: Wb.a_2 = Wb.b_2("interpolate")
                val arguments = gradient.b
                arguments.add(Wb.a_2("linear").b())
                arguments.add(Wb.a_2("line-progress").b())
                gradient.d(0L)
                // Each color becomes an rgba expression holding three values derived from the
                // packed color plus a fourth value converted to long. The end color is built the
                // same way below.
                val startRgba = Wb.a_2("rgba")
                startRgba.d(z4.q_2.P(startColor))
                startRgba.d(z4.q_2.O(startColor))
                startRgba.d(z4.q_2.N(startColor))
                startRgba.d(Q0.r_2.d(startColor).toLong())
                arguments.add(startRgba.b())
                gradient.d(1L)
                val endRgba = Wb.a_2("rgba")
                endRgba.d(z4.q_2.P(endColor))
                endRgba.d(z4.q_2.O(endColor))
                endRgba.d(z4.q_2.N(endColor))
                endRgba.d(Q0.r_2.d(endColor).toLong())
                arguments.add(endRgba.b())
                // The gradient is built in full before it is set on the layer. Changing its stops
                // or colors must happen before this line.
                val expression = gradient.b()
                layer.e(ac.a_2("line-gradient", expression))
                layer.e(ac.a_2("visibility", bc.f_2.a))
                return Unit
            }

            else -> {
                val drawScope = p0 as DrawScope
                DrawScope.n0(
                    drawScope, AppColors.Divider, startColor, endColor, drawScope.d0(1), 0,
                    dashedStroke, 464
                )
                return Unit
            }
        }
    }
}

/*
 * Builds and draws border pieces, with kind choosing the piece. Kinds 0 and 2 cast p1 to a cache
 * scope, trace an open three-sided path from values derived from scope.a.e(), and register a
 * CornerPathEffectDraw for it through scope.c. Kind 1 draws a rounded rectangle in the stroke
 * color straight onto an f1.F_2 scope, and any other kind draws an arc in the arc color.
 */
package app.product.ui

import app.theme.ThemeColors
import app.ui.draw.DrawHelpers

class DrawCacheLambda(
    private val strokeWidth: Float,
    private val radius: Float,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
        0 -> {
        // The path visits (0,0), (0,c), (e,c) and (e,0), where c and e are P0.f_2.c and P0.f_2.e
        // of scope.a.e().
        val scope = (p1 as N0.c_2)
        val cornerRadiusPx = radius
        val borderWidthPx = strokeWidth
        // Open path along the left, bottom and right edges
        val path = Q0.n_2.j().let {
            it.i(0f, 0f)
            it.h(0f, P0.f_2.c(scope.a.e()))
            it.h(P0.f_2.e(scope.a.e()), P0.f_2.c(scope.a.e()))
            it.h(P0.f_2.e(scope.a.e()), 0f)
            it
        }
        // Kinds 0 and 2 return whatever scope.c returns, while the other kinds return Unit.
        scope.c(
            CornerPathEffectDraw(path, borderWidthPx, cornerRadiusPx, 1)
        )
        }
        1 -> {
        val scope = (p1 as f1.F_2)
        val cornerRadiusPx = radius
        val borderWidthPx = strokeWidth
        scope.a()
        // Rounded-rectangle border drawn over the content
        S0.d_2.U(
            scope,
            ThemeColors.strokeColor,
            f8.h_2.G(cornerRadiusPx, cornerRadiusPx),
            S0.g_2(borderWidthPx, 0f, 0, 0, null, 30)
        )
        Unit
        }
        2 -> {
        val scope = (p1 as N0.c_2)
        val cornerRadiusPx = radius
        val borderWidthPx = strokeWidth
        // Open path along the left, top and right edges
        val path = Q0.n_2.j().let {
            // This mirrors kind 0, visiting (0,c), (0,0), (e,0) and (e,c), and it pairs with
            // CornerPathEffectDraw kind 0 instead of 1.
            it.i(0f, P0.f_2.c(scope.a.e()))
            it.h(0f, 0f)
            it.h(P0.f_2.e(scope.a.e()), 0f)
            it.h(P0.f_2.e(scope.a.e()), P0.f_2.c(scope.a.e()))
            it
        }
        scope.c(
            CornerPathEffectDraw(path, borderWidthPx, cornerRadiusPx, 0)
        )
        }
        else -> {
        val scope = (p1 as S0.d_2)
        // strokeWidth passes through scope.d0 before it becomes the stroke width, and in this
        // branch radius serves as the arc's sweep angle, not as a corner radius.
        val stroke = S0.g_2(scope.d0(strokeWidth), 0f, 1, 0, null, 26)
        // Arc starting at the top, sweeping by `radius` degrees
        DrawHelpers.drawArc(
            scope,
            270f,
            radius,
            ThemeColors.arcColor,
            stroke
        )
        Unit
        }
        }
    }
}

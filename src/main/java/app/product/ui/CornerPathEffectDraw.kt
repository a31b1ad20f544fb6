/*
 * Draws a stored path as an outline in the theme stroke color, borderWidthPx wide, with an Android
 * CornerPathEffect rounding its corners by cornerRadiusPx. DrawCacheLambda builds the open path,
 * wraps it in this class and hands it to its scope's c, and the drawing scope later arrives here
 * as p1.
 */
package app.product.ui

import android.graphics.CornerPathEffect
import app.theme.ThemeColors

class CornerPathEffectDraw(
    private val path: Q0.f_2,
    private val borderWidthPx: Float,
    private val cornerRadiusPx: Float,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
        0 -> {
        // p1 must be an f1.F_2, and any other argument, null included, makes this cast throw.
        val scope = (p1 as f1.F_2)
        val path = this.path
        val cornerRadiusPx = this.cornerRadiusPx
        val borderWidthPx = this.borderWidthPx
        scope.a()
        S0.d_2.c0(
            scope,
            path,
            ThemeColors.strokeColor,
            0f,
            S0.g_2(borderWidthPx, 0f, 0, 0, Q0.g_2(CornerPathEffect(cornerRadiusPx)), 14),
            52
        )
        }
        else -> {
        // Every kind other than 0 runs the same steps as kind 0, so the kind value does not change
        // what is drawn.
        val scope = (p1 as f1.F_2)
        val path = this.path
        val cornerRadiusPx = this.cornerRadiusPx
        val borderWidthPx = this.borderWidthPx
        scope.a()
        S0.d_2.c0(
            scope,
            path,
            ThemeColors.strokeColor,
            0f,
            S0.g_2(borderWidthPx, 0f, 0, 0, Q0.g_2(CornerPathEffect(cornerRadiusPx)), 14),
            52
        )
        }
        }
    }
}

/*
 * Renders one drawing call from a composable-style lambda: it passes the value named image, a
 * modifier built with padding 35 and the app's logo tint. It ignores the scope argument and
 * returns Unit.
 */
package app.onboarding

import K0.i_2
import androidx.compose.foundation.layout.c_2
import app.theme.AppColors
import rg.G_2
import v0.h0_2
import y0.p_2

object AnimatedLogoContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        scope: Any?,
        composerValue: Any?,
        changed: Any?
    ): Any? {
        val composer = composerValue as p_2
        (changed as Number).toInt()
        val image = G_2.G(2131231062, composer)
        val padding = 35f
        val modifier2 = c_2.k(i_2.a, padding)
        h0_2.a(
            image,
            null,
            modifier2,
            AppColors.logoTint,
            composer,
            3504,
            0
        )
        return Unit
    }
}

package app.animal.details

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

class TabIndicatorLambda(private val tabIndex: Int) :
    (List<v0.C1>, y0.p_2, Int) -> Unit {
    override fun invoke(positions: List<v0.C1>, c: y0.p_2, slot: Int) {
        c.V(786129211)
        c.V(-998647389)
        c.V(-147030104)
        val screenWidthDp = (c.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
        c.r(false)
        val screenSize = z4.q_2.m(screenWidthDp, za.v0_2.l(c))
        c.r(false)
        val size = Gi.d_2.e(P0.f_2.e(screenSize), P0.f_2.c(screenSize))
        c.r(false)
        if (tabIndex < positions.size) {
            val indicator = v0.L_2.b
            val position = positions[tabIndex]
            val indicatorModifier = rg.G_2.p(K0.i_2.a, b0.f_2(position, 9))
            indicator.a(A1.g_2.b(size) / 2 - 40, 0f, 3072, e8.a_2.f, indicatorModifier, o0.e_2.a, c)
        }
    }
}

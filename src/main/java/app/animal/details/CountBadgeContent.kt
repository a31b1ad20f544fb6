package app.animal.details

import animal.Animal

class CountBadgeContent(
    private val label: String,
    private val selected: Boolean,
    private val animal: Animal,
    private val showCount: Boolean,
) : (y0.p_2, Int) -> Unit {
    override fun invoke(c: y0.p_2, slot: Int) {
        if ((slot and 3) == 2 && c.A()) { c.P(); return }
        val modifier = K0.i_2.a
        val rowArrangement = h0.j_2.e
        val verticalAlignment = K0.a_2.X
        c.W(693286680)
        val rowPolicy = h0.a0_2.a(rowArrangement, verticalAlignment, c)
        c.W(-1323940314)
        val rowHash = c.P
        val rowLocals = c.m()
        val createNode = f1.i_2.b
        val rowContent = d1.b0_2.j(modifier)
        c.Z()
        if (c.O) {
            c.l(createNode)
        } else {
            c.i0()
        }
        val setMeasurePolicy = f1.i_2.e
        y0.d_2.X(setMeasurePolicy, rowPolicy, c)
        val setLocals = f1.i_2.d
        y0.d_2.X(setLocals, rowLocals, c)
        val setHash = f1.i_2.f
        if (c.O || c.L() != rowHash) {
            P.d_2.p(rowHash, c, rowHash, setHash)
        }
        P.d_2.m(0, rowContent, y0.y0_2(c), c, 2058660585)
        val labelSize = H4.f_2.C(15)
        val fontFamily = e8.b_2.b
        val labelWeight = if (selected) s1.y_2.e else s1.y_2.c
        val labelColor = e8.a_2.d
        val labelStyle = n1.t_2(labelColor, labelSize, labelWeight, fontFamily, 0L, null, 3, 0L, null, null, 0, 16744408)
        v0.M1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, c, 0, 0, 65534)
        val badgeCount = animal.feedUnreadCount
        c.V(782632992)
        if (showCount && badgeCount > 0) {
            d5.a_2.g(androidx.compose.foundation.layout.c_2.k(modifier, 10f), c)
            // Two or more digits get a wrapped pill instead of the fixed circle
            val badgeModifier = androidx.compose.foundation.a_2.b(
                if (badgeCount > 9) androidx.compose.foundation.layout.c_2.p(modifier, null, 3)
                else androidx.compose.foundation.layout.c_2.k(modifier, 19f),
                e8.a_2.f, o0.e_2.a
            )
            val contentAlignment = K0.a_2.e
            c.W(733328855)
            val boxPolicy = h0.p_2.c(contentAlignment, false, c)
            c.W(-1323940314)
            val boxHash = c.P
            val boxLocals = c.m()
            val boxContent = d1.b0_2.j(badgeModifier)
            c.Z()
            if (c.O) {
                c.l(createNode)
            } else {
                c.i0()
            }
            y0.d_2.X(setMeasurePolicy, boxPolicy, c)
            y0.d_2.X(setLocals, boxLocals, c)
            if (c.O || c.L() != boxHash) {
                P.d_2.p(boxHash, c, boxHash, setHash)
            }
            P.d_2.m(0, boxContent, y0.y0_2(c), c, 2058660585)
            val countModifier: K0.l = if (badgeCount > 9) androidx.compose.foundation.layout.a_2.l(modifier, 5f, 0f, 2) else modifier
            val countText = if (badgeCount > 999) "999+" else badgeCount.toString()
            val countSize = H4.f_2.C(13)
            val countWeight = s1.y_2.e
            val countColor = e8.a_2.c
            v0.M1_2.b(
                countText, countModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                n1.t_2(countColor, countSize, countWeight, fontFamily, 0L, null, 3, 0L, null, null, 0, 16744408),
                c, 0, 3072, 57340
            )
            b0.c_2.v(c, false, true, false, false)
        }
        b0.c_2.v(c, false, false, true, false)
        c.r(false)
    }
}

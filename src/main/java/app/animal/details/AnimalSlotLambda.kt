package app.animal.details

import animal.Animal

class AnimalSlotLambda(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?,
) : (b0.m_2, Any?, y0.p_2, Int) -> Unit {
    override fun invoke(slot: b0.m_2, value: Any?, c: y0.p_2, bits: Int) {
        when (kind) {
            0 -> {
                val isCollapsed = value as Boolean
                val modifier = K0.i_2.a
                val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                    modifier, if (isCollapsed) 10f else 20f, 0f, 0f, 0f, 14
                )
                val verticalArrangement = h0.j_2.c
                val horizontalAlignment = K0.a_2.Z
                c.W(-483455358)
                val columnPolicy = h0.v_2.a(verticalArrangement, horizontalAlignment, c)
                c.W(-1323940314)
                val columnHash = c.P
                val columnLocals = c.m()
                val createNode = f1.i_2.b
                val columnContent = d1.b0_2.j(paddedModifier)
                c.Z()
                if (c.O) {
                    c.l(createNode)
                } else {
                    c.i0()
                }
                val setMeasurePolicy = f1.i_2.e
                y0.d_2.X(setMeasurePolicy, columnPolicy, c)
                val setLocals = f1.i_2.d
                y0.d_2.X(setLocals, columnLocals, c)
                val setHash = f1.i_2.f
                if (c.O || c.L() != columnHash) {
                    P.d_2.p(columnHash, c, columnHash, setHash)
                }
                P.d_2.m(0, columnContent, y0.y0_2(c), c, 2058660585)
                val animal = target as Animal
                // Short names use plain text, longer ones the size-adjusting text
                if (animal.name.length < 10) {
                    c.V(-1655798609)
                    val fontSize = H4.f_2.C(24)
                    val lineHeight = H4.f_2.B(22.8)
                    val fontFamily = e8.b_2.a
                    val fontWeight = s1.y_2.e
                    val color = e8.a_2.f
                    val nameStyle = n1.t_2(color, fontSize, fontWeight, fontFamily, 0L, null, 0, lineHeight, null, null, 0, 16646104)
                    v0.M1_2.b(
                        animal.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        nameStyle, c, 0, 0, 65534
                    )
                    c.r(false)
                } else {
                    c.V(-1655313211)
                    val fontSize = H4.f_2.C(24)
                    val lineHeight = H4.f_2.B(22.8)
                    val fontFamily = e8.b_2.a
                    val fontWeight = s1.y_2.e
                    val color = e8.a_2.f
                    val nameStyle = n1.t_2(color, fontSize, fontWeight, fontFamily, 0L, null, 0, lineHeight, null, null, 0, 16646104)
                    val maxFontSize = H4.f_2.C(24)
                    val minFontSize = H4.f_2.C(10)
                    ug.i_2.b(
                        animal.name, null, 0L, null, null, 0L, minFontSize, maxFontSize, null, null, null, 0L, null,
                        null, 0, false, 0, 0, null, nameStyle, 0f, c, 14155776, 0, 0, 1572670
                    )
                    c.r(false)
                }
                c.V(1470643898)
                if (!isCollapsed) {
                    val rowArrangement = h0.j_2.g(4f)
                    val verticalAlignment = K0.a_2.X
                    c.W(693286680)
                    val rowPolicy = h0.a0_2.a(rowArrangement, verticalAlignment, c)
                    c.W(-1323940314)
                    val rowHash = c.P
                    val rowLocals = c.m()
                    val rowContent = d1.b0_2.j(modifier)
                    c.Z()
                    if (c.O) {
                        c.l(createNode)
                    } else {
                        c.i0()
                    }
                    y0.d_2.X(setMeasurePolicy, rowPolicy, c)
                    y0.d_2.X(setLocals, rowLocals, c)
                    if (c.O || c.L() != rowHash) {
                        P.d_2.p(rowHash, c, rowHash, setHash)
                    }
                    P.d_2.m(0, rowContent, y0.y0_2(c), c, 2058660585)
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(modifier, 16f)
                    val icon = rg.G_2.G(2131231246, c)
                    val tint = e8.a_2.d
                    v0.h0_2.a(icon, null, iconModifier, tint, c, 3504, 0)
                    val followers = (data as String) + " Followers"
                    val followersSize = H4.f_2.C(14)
                    val followersFamily = e8.b_2.b
                    val followersWeight = s1.y_2.X
                    val followersLineHeight = H4.f_2.C(16)
                    val platformStyle = n1.n_2()
                    val lineHeightStyle = y1.e_2(y1.d_2.a, 0)
                    val followersStyle = n1.t_2(
                        tint, followersSize, followersWeight, followersFamily, 0L, null, 3, followersLineHeight,
                        platformStyle, lineHeightStyle, 0, 15040472
                    )
                    v0.M1_2.b(
                        followers, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        followersStyle, c, 0, 0, 65534
                    )
                    b0.c_2.v(c, false, true, false, false)
                }
                b0.c_2.v(c, false, false, true, false)
                c.r(false)
            }
            else -> {
                c.V(510608380)
                val vm = target as Q7.x_2
                val vmChanged = c.h(vm)
                var onRedeem = c.L()
                val empty = y0.m_2.a
                if (vmChanged || onRedeem === empty) {
                    val created: (String) -> Unit = vm::redeemCode
                    onRedeem = created
                    c.f0(created)
                }
                c.r(false)
                c.V(510610018)
                val navController = data as X3.F_2
                val navChanged = c.h(navController)
                var onBack = c.L()
                if (navChanged || onBack === empty) {
                    val created: () -> Boolean = navController::popBackStack
                    c.f0(created)
                    onBack = created
                }
                c.r(false)
                @Suppress("UNCHECKED_CAST")
                Ab.c_2.d(onRedeem as (String) -> Unit, onBack as () -> Any?, c, 0)
            }
        }
    }
}

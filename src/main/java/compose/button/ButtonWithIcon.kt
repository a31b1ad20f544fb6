/*
 * Composes a centred box holding switching button content and, when an icon resource is given, a
 * row with a tinted icon. The box group is opened, and its node is created or reused before the
 * measure policy, local map and key hash are set. Gi.d_2.c receives visible and the
 * "button_content" label, with ButtonLabelContent as its composable body. The optional icon row
 * repeats the same node setup nested inside the box, and the groups close in reverse order.
 * Unchanged inputs skip the entire body.
 */
package compose.button

import Dg.o_2
import h0.a0_2
import h0.b0_2
import qg.C_2
import rg.G_2
import theme.SdkInstance
import v0.h0_2
import y0.p_2
import y0.y0_2

public class ButtonWithIcon(
    @JvmField public val visible: Boolean,
    @JvmField public val iconResId: Int?,
    @JvmField public val label: String,
    @JvmField public val contentColor: Long,
    @JvmField public val style: ButtonStyle,
) : o_2 {
    override fun invoke(scope: b0_2, composer: p_2, flags: Int): C_2 {
        // Skips re-emission when the masked flags equal 16 and the composer allows skipping.
        if ((flags and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            val center = K0.a_2.e
            composer.W(733328855)
            val modifier = K0.i_2.a
            val boxPolicy = h0.p_2.c(center, false, composer)
            composer.W(-1323940314)
            val keyHash = composer.P
            val localMap = composer.m()
            val factory = f1.i_2.b
            val content = d1.b0_2.j(modifier)
            composer.Z()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = f1.i_2.e
            y0.d_2.X(setMeasurePolicy, boxPolicy, composer)
            val setLocalMap = f1.i_2.d
            y0.d_2.X(setLocalMap, localMap, composer)
            val setKeyHash = f1.i_2.f
            // The key hash is updated only when the node is new or the hash has changed.
            if (composer.O || composer.L() != keyHash) {
                P.d_2.p(keyHash, composer, keyHash, setKeyHash)
            }
            P.d_2.m(0, content, y0_2(composer), composer, 2058660585)
            // The label is swapped for a loading indicator while the flag is set.
            Gi.d_2.c(
                visible,
                null,
                null,
                null,
                "button_content",
                null,
                G0.c_2.c(1692648275, ButtonLabelContent(label, contentColor), composer),
                composer,
                1597440,
                46,
            )
            composer.V(1332373240)
            val resId = this.iconResId
            // A null resource id emits no row at all, leaving only the label content in the box.
            if (resId != null) {
                val rowModifier = SdkInstance.iconRowModifier
                val arrangement = h0.j_2.b
                val alignment = K0.a_2.X
                composer.W(693286680)
                val rowPolicy = a0_2.a(arrangement, alignment, composer)
                composer.W(-1323940314)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.m()
                val rowContent = d1.b0_2.j(rowModifier)
                composer.Z()
                if (composer.O) {
                    // The row reuses the node factory and setters captured for the box.
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(setMeasurePolicy, rowPolicy, composer)
                y0.d_2.X(setLocalMap, rowLocalMap, composer)
                if (composer.O || composer.L() != rowKeyHash) {
                    P.d_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                P.d_2.m(0, rowContent, y0_2(composer), composer, 2058660585)
                // The icon tint comes from style.iconTint, not from contentColor, which only
                // colours the label.
                h0_2.a(G_2.G(resId, composer), null, modifier, this.style.iconTint, composer, 432, 0)
                b0.c_2.v(composer, false, true, false, false)
            }
            // Closes the icon group, then the box opened at the top, in the reverse of their
            // opening order.
            composer.r(false)
            b0.c_2.v(composer, false, false, true, false)
        }
        return C_2.a
    }
}

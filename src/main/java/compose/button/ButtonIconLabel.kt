/*
 * Emits a horizontal row holding a tinted icon followed by a text label. The composable body opens
 * a row group, then creates or reuses its layout node. It sets the measure policy, the local map
 * and the key hash, and then emits the icon and the text before closing the groups. When the
 * composer reports that nothing changed, the whole body is skipped.
 */
package compose.button

import Dg.o_2
import h0.a0_2
import h0.b0_2
import n1.t_2
import qg.C_2
import rg.G_2
import s1.y_2
import theme.SdkInstance
import typography.AppFonts
import v0.M1_2
import v0.h0_2
import y0.p_2
import y0.y0_2

public class ButtonIconLabel(
    @JvmField public val iconResId: Int,
    @JvmField public val iconTint: Long,
    @JvmField public val textColor: Long,
    @JvmField public val text: String,
) : o_2 {
    override fun invoke(scope: b0_2, composer: p_2, flags: Int): C_2 {
        // Flags masked with 0x11 equal to 16, together with composer.A(), mean the inputs are
        // unchanged, so P() skips instead of re-emitting.
        if ((flags and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            val modifier = K0.i_2.a
            val arrangement = h0.j_2.g
            val alignment = K0.a_2.X
            composer.W(693286680)
            val measurePolicy = a0_2.a(arrangement, alignment, composer)
            composer.W(-1323940314)
            val keyHash = composer.P
            val localMap = composer.m()
            val factory = f1.i_2.b
            val content = d1.b0_2.j(modifier)
            composer.Z()
            // While inserting, a new node is built with the factory; otherwise the existing node
            // is reused.
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.i0()
            }
            y0.d_2.X(f1.i_2.e, measurePolicy, composer)
            y0.d_2.X(f1.i_2.d, localMap, composer)
            val setKeyHash = f1.i_2.f
            // The key hash is written only on insertion or when the stored value differs, which
            // avoids redundant updates.
            if (composer.O || composer.L() != keyHash) {
                P.d_2.p(keyHash, composer, keyHash, setKeyHash)
            }
            P.d_2.m(0, content, y0_2(composer), composer, 2058660585)
            h0_2.a(
                G_2.G(this.iconResId, composer),
                null,
                androidx.compose.foundation.layout.c_2.k(modifier, 30),
                this.iconTint,
                composer,
                432,
                0,
            )
            val textModifier = SdkInstance.labelModifier
            val fontSize = H4.f_2.C(18)
            val lineHeight = H4.f_2.B(25.2)
            val fontFamily = AppFonts.labelFont
            val fontWeight = y_2.X
            // The text style sets fontSize 18 and lineHeight 25.2 with the label font. The final
            // mask argument controls which of the remaining arguments keep their defaults.
            val style = t_2(textColor, fontSize, fontWeight, fontFamily, 0L, null, 3, lineHeight, null, null, 0, 16613336)
            M1_2.b(
                this.text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 48, 0, 65532,
            )
            b0.c_2.v(composer, false, true, false, false)
        }
        return C_2.a
    }
}

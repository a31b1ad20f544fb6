/*
 * Builds one of two column layouts for an animal, chosen by variant, and passes onClick to the
 * button in each. Variant 0 shows a named title and a message only when the message has text,
 * followed by a button. Every other variant shows a fixed redeem title, a ButtonRow for the
 * animal, two body texts and an AppButton. Both branches run the same opening sequence on composer
 * before their content and a closing sequence after it, so new content belongs between the two.
 */
package app.animal.ui

import app.buttons.AppButtonKt
import app.labels.ButtonKt
import animal.Animal
import app.rows.ButtonRow
import app.styles.ButtonSpec
import app.theme.AppColors
import app.theme.TypographyKt
import app.ui.SdkInstance
import com.zensanex.zensanex.R

class AnimalDetailContent(
    val animal: Animal,
    val onClick: () -> Unit,
    val variant: Int
) : (y0.p_2, Int) -> Unit {

    override fun invoke(composer: y0.p_2, flags: Int) {
        val animalRef = animal
        when (variant) {
            0 -> {
                // The test passes when the low two bits of flags are binary 10. For example, flags
                // 2 or 6 pass, while 0 or 3 do not. Only then is composer.A() consulted, and P()
                // then replaces the whole layout.
                if ((3 and flags) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // This branch starts from SdkInstance.fullWidth with 15f and alignment
                    // h0.j_2.c. The other branch starts from fullSize passed through e9.a_2.H,
                    // with 20f and h0.j_2.e.
                    val base = SdkInstance.fullWidth
                    val padded = androidx.compose.foundation.layout.a_2.l(base, 15f, 0.0f, 2)
                    val alignment = h0.j_2.c
                    val horizontal = K0.a_2.p0
                    composer.W(-483455358)
                    val column = h0.v_2.a(alignment, horizontal, composer)
                    composer.W(-1323940314)
                    // localId is read before the Z/l/i0 calls. At 47 it is compared with what
                    // composer.L() returns after them.
                    val localId = composer.P
                    val localState = composer.m()
                    val node = f1.i_2.b
                    val blockModifier = d1.b0_2.j(padded)
                    composer.Z()
                    // Exactly one of l(node) or i0() runs, chosen by composer.O. The same flag
                    // also forces the P.d_2.p call at 47.
                    if (composer.O) {
                        composer.l(node)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(f1.i_2.e, column, composer)
                    y0.d_2.X(f1.i_2.d, localState, composer)
                    val block = f1.i_2.f
                    if (composer.O || composer.L() != localId) {
                        P.d_2.p(localId, composer, localId, block)
                    }
                    P.d_2.m(0, blockModifier, y0.y0_2(composer), composer, 2058660585)
                    val label = animalRef.message
                    // V here and r(false) at 65 both sit outside the message check, so they run
                    // the same way whether the message is null, blank or filled.
                    composer.V(-1039731879)
                    val fill = K0.i_2.a
                    // the title and message only show when there is a message
                    if (label != null && !label.isBlank()) {
                        val spaced = androidx.compose.foundation.layout.a_2.n(fill, 0.0f, 50f, 0.0f, 0.0f, 13)
                        // The title comes from wildlife_named_title with animal.name as its single
                        // format argument. Its background colour is the primary colour passed
                        // through Q0.r_2.b with 0.15f.
                        ButtonKt.Tag(ci.p_2.M(R.string.wildlife_named_title, arrayOf<Any?>(animalRef.name), composer), spaced,
                            n1.t_2.a(TypographyKt.heading, 0L, 0L, null, null, null, 0L, null, 3, 0L, null, null, 16744447),
                            AppColors.onPrimary, Q0.r_2.b(0.15f, AppColors.primary), false, composer, 224304)
                        val labelMod = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 20f, 0.0f, 0.0f, 13)
                        val body = TypographyKt.subtitle
                        // The message uses the subtitle style with y1.g_2(5), while every text in
                        // the other branch passes y1.g_2(3).
                        v0.M1_2.b(label, labelMod, 0L, 0L, null, null, null, 0L, null, y1.g_2(5), 0L, 0, false, 0, 0, null,
                            body, composer, 48, 1572864, 65020)
                    }
                    composer.r(false)
                    // The d5.a_2.g calls at 20f and 80f run for every message state, unlike the
                    // title and message.
                    d5.a_2.g(androidx.compose.foundation.layout.c_2.d(fill, 20f), composer)
                    val outer = e9.a_2.p(androidx.compose.foundation.layout.c_2.d(base, 60f), o0.e_2.a)
                    val colors = v0.E_2.a(AppColors.primary, AppColors.onPrimary, 0L, 0L, composer, 12)
                    val hitTest = AnimalDetailSingletons.buttonLabel
                    // outer wraps base with 60f and o0.e_2.a. The click goes straight to onClick,
                    // and hitTest fills the slot just before composer.
                    v0.o0_2.a(onClick, outer, false, null, colors, null, null, null, hitTest, composer, 805306368, 492)
                    d5.a_2.g(androidx.compose.foundation.layout.c_2.d(fill, 80f), composer)
                    // These four r calls close the branch in the pattern false, true, false,
                    // false. The other branch ends with b0.c_2.v(composer, false, true, false,
                    // false), which passes the same pattern.
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
            }
            else -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.l(e9.a_2.H(SdkInstance.fullSize), 20f, 0.0f, 2)
                    val alignment = h0.j_2.e
                    val horizontal = K0.a_2.p0
                    composer.W(-483455358)
                    val column = h0.v_2.a(alignment, horizontal, composer)
                    composer.W(-1323940314)
                    val localId = composer.P
                    val localState = composer.m()
                    val node = f1.i_2.b
                    val blockModifier = d1.b0_2.j(padded)
                    composer.Z()
                    if (composer.O) {
                        composer.l(node)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(f1.i_2.e, column, composer)
                    y0.d_2.X(f1.i_2.d, localState, composer)
                    val block = f1.i_2.f
                    if (composer.O || composer.L() != localId) {
                        P.d_2.p(localId, composer, localId, block)
                    }
                    P.d_2.m(0, blockModifier, y0.y0_2(composer), composer, 2058660585)
                    // This branch never reads animal.message. The animal is used only by
                    // ButtonRow.Content.
                    val title = ci.p_2.L(R.string.sponsored_redeem_title, composer)
                    val fill = K0.i_2.a
                    val fillPad = 25f
                    val titleMod = androidx.compose.foundation.layout.a_2.l(fill, fillPad, 0.0f, 2)
                    val titleStyle = TypographyKt.title
                    v0.M1_2.b(title, titleMod, 0L, 0L, null, null, null, 0L, null, y1.g_2(3), 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 48, 1572864, 65020)
                    d5.a_2.g(androidx.compose.foundation.layout.c_2.k(fill, 23f), composer)
                    ButtonRow.Content(animalRef, true, composer, 48)
                    d5.a_2.g(androidx.compose.foundation.layout.c_2.k(fill, 42f), composer)
                    val subtitle = ci.p_2.L(R.string.sponsored_redeem_body_1, composer)
                    val subMod = androidx.compose.foundation.layout.a_2.l(fill, fillPad, 0.0f, 2)
                    val bodyStyle = TypographyKt.body
                    v0.M1_2.b(subtitle, subMod, 0L, 0L, null, null, null, 0L, null, y1.g_2(3), 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 48, 1572864, 65020)
                    // The second body text reuses the 25f call and wraps it in a_2.n with 10f. It
                    // is the only text in this branch given that extra value.
                    v0.M1_2.b(ci.p_2.L(R.string.sponsored_redeem_body_2, composer),
                        androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(fill, fillPad, 0.0f, 2), 0.0f, 10f, 0.0f, 0.0f, 13),
                        0L, 0L, null, null, null, 0L, null,
                        y1.g_2(3), 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 1572864, 65020)
                    d5.a_2.g(androidx.compose.foundation.layout.c_2.k(fill, 40f), composer)
                    // Unlike every other text in this branch, the label here is a literal and not
                    // a string resource. onClick is the same callback that variant 0 uses.
                    AppButtonKt.AppButton(SdkInstance.fullWidth, "Redeem your new animal", ButtonSpec.PrimaryReversed, 0.0f, false, false, 0L, onClick,
                        composer, 438, 120)
                    b0.c_2.v(composer, false, true, false, false)
                }
            }
        }
    }
}

/*
 * Renders an invite card as a callable object whose invoke either takes a skip path or builds a
 * fixed tree of nested nodes. The tree holds an outer box with an icon row, a second icon and a
 * text column, then a badge box, then a bottom-aligned box that nests a column and a centered box
 * for the buttons. Every node is built by the same ordered steps, from W through P.d_2.m, using
 * factory and setter values read once. friendsNeededToUnlock.value picks every target value, so
 * one flip moves the icons, the texts and the buttons together. postCount.h sets the friend count,
 * and the callbacks reach only the button content.
 */
package app.home3

import G6.e_2
import app.delegate.m0_2
import h0.w_2
import y0.W_2
import y0.p_2

/**
 * All inputs are constructor properties, and the class is itself a function of (w_2, p_2, Int), so
 * callers invoke an instance directly. No other state is kept between calls, and
 * friendsNeededToUnlock is read through value during each call.
 */
class InviteCard(
    val friendsNeededToUnlock: W_2<Boolean>,
    val postCount: e_2,
    val alphaA: m0_2<Float>,
    val alphaB: m0_2<Float>,
    val onDecline: Boolean,
    val onAccept: () -> Unit,
    val onDismiss: () -> Unit
) : (w_2, p_2, Int) -> Unit {
    override fun invoke(
        receiver: w_2,
        composer: p_2,
        flags: Int,
    ) {
        // The mask keeps bits 0 and 4 of flags. Only a result of exactly 16 (bit 4 set, bit 0
        // clear), together with composer.A() returning true, takes the P() path and builds
        // nothing. For example, flags = 16 can skip, but flags = 17 masks to 17 and flags = 0
        // masks to 0, so both always build the card.
        if ((flags and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            val fullModifier = r8.j_2.c

            val outerAlignment = K0.a_2.b

            // Outer box
            composer.W(733328855)

            val outerBoxPolicy = h0.p_2.c(outerAlignment, false, composer)

            composer.W(-1323940314)

            val outerBoxHash = composer.P

            val outerBoxLocals = composer.m()

            // nodeFactory and the three setter values read below are fetched once and reused by
            // all eight node sections in this method.
            val nodeFactory = f1.i_2.b

            val outerBoxContent = d1.b0_2.j(fullModifier)

            composer.Z()

            // Each section branches on O: when it is set, l receives the shared nodeFactory;
            // otherwise i0 is called. The same branch repeats in every section.
            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            val setMeasurePolicy = f1.i_2.e

            y0.d_2.X(setMeasurePolicy, outerBoxPolicy, composer)

            val setLocals = f1.i_2.d

            y0.d_2.X(setLocals, outerBoxLocals, composer)

            val setHash = f1.i_2.f

            // P.d_2.p runs only when O is set or when L() differs from the hash read from P at the
            // start of this section. With O clear and an equal value, the call is skipped.
            if (composer.O || composer.L() != outerBoxHash) {
                P.d_2.p(outerBoxHash, composer, outerBoxHash, setHash)
            }

            P.d_2.m(0, outerBoxContent, y0.y0_2(composer), composer, 2058660585)

            Fg.b_2.f(0, composer)

            val baseModifier = r8.j_2.a

            // The row targets 1.0f when the flag is true and 0.0f when it is false, using
            // c0.d_2.u(300, 500, null, 4). Both calls for the active icon below use 806 in place
            // of 500.
            val iconRowModifier = ug.i_2.n(
                baseModifier,
                if (friendsNeededToUnlock.value) 1.0f else 0.0f,
                c0.d_2.u(300, 500, null, 4),
                null,
                composer,
                390,
                12
            )

            // Icon row
            composer.W(693286680)

            val rowPolicy = h0.a0_2.a(h0.j_2.a, K0.a_2.z, composer)

            composer.W(-1323940314)

            val rowHash = composer.P

            val rowLocals = composer.m()

            val rowContent = d1.b0_2.j(iconRowModifier)

            composer.Z()

            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            y0.d_2.X(setMeasurePolicy, rowPolicy, composer)

            y0.d_2.X(setLocals, rowLocals, composer)

            if (composer.O || composer.L() != rowHash) {
                P.d_2.p(rowHash, composer, rowHash, setHash)
            }

            P.d_2.m(0, rowContent, y0.y0_2(composer), composer, 2058660585)

            ug.i_2.e(
                rg.G_2.G(R.drawable.ic_sparkcircle, composer),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                124
            )

            b0.c_2.v(composer, false, true, false, false)

            // Two calls wrap the offset modifier, both keyed on the same flag. The inner p call
            // targets 1.0f or 0.9f, and the outer n call targets 1.0f or 0.0f. With the flag
            // false, the active icon targets 0.9f and 0.0f together.
            val activeIconModifier = ug.i_2.n(
                ug.i_2.p(
                    androidx.compose.foundation.layout.a_2.n(baseModifier, 0.0f, 58f, 0.0f, 0.0f, 13),
                    if (friendsNeededToUnlock.value) 1.0f else 0.9f,
                    c0.d_2.u(300, 806, null, 4),
                    null,
                    composer,
                    390,
                    12
                ),
                if (friendsNeededToUnlock.value) 1.0f else 0.0f,
                c0.d_2.u(300, 806, null, 4),
                null,
                composer,
                384,
                12
            )

            v0.h0_2.a(
                rg.G_2.G(R.drawable.ic_sparkcircle_active, composer),
                null,
                activeIconModifier,
                Q0.r_2.i,
                composer,
                3120,
                0
            )

            // The button column in the bottom box reuses columnArrangement and columnAlignment, so
            // a change here moves both columns.
            val columnArrangement = h0.j_2.e

            val columnAlignment = K0.a_2.p0

            // Text column
            composer.W(-483455358)

            val modifierCompanion = K0.i_2.a

            val columnPolicy = h0.v_2.a(columnArrangement, columnAlignment, composer)

            composer.W(-1323940314)

            val columnHash = composer.P

            val columnLocals = composer.m()

            val columnContent = d1.b0_2.j(modifierCompanion)

            composer.Z()

            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            y0.d_2.X(setMeasurePolicy, columnPolicy, composer)

            y0.d_2.X(setLocals, columnLocals, composer)

            if (composer.O || composer.L() != columnHash) {
                P.d_2.p(columnHash, composer, columnHash, setHash)
            }

            P.d_2.m(0, columnContent, y0.y0_2(composer), composer, 2058660585)

            // Counts down from five and clamps the result into 0..5. For example, postCount.h = 3
            // gives 2, h = 7 gives -2, which clamps to 0, and h = -1 gives 6, which clamps to 5.
            val friendsLeft = (5 - postCount.h).coerceIn(0..5)

            // The plural word is chosen only for counts above one: 2 gives "2 friends" and 1 gives
            // "1 friend".
            val friendsText = "$friendsLeft ${if (friendsLeft > 1) "friends" else "friend"}"

            val builder = n1.b_2()

            builder.b("Invite ")

            // highlightSize uses the same 16 as inviteTextSize below. fontFamily is shared by the
            // highlight style, the invite text style and the unlock text style.
            val highlightSize = H4.f_2.C(16)

            val fontFamily = e8.b_2.b

            val highlightWeight = s1.y_2.Y

            val styleIndex = builder.g(
                n1.o_2(
                    0L,
                    highlightSize,
                    highlightWeight,
                    null,
                    null,
                    fontFamily,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    65497
                )
            )

            // The friend count is highlighted and annotated with its own text
            try {
                builder.f(friendsText, friendsText)

                builder.b(friendsText)

            } finally {
                // The finally block passes the index returned by g to e even if f or b throws. "
                // to unlock " is appended only after that call.
                builder.e(styleIndex)
            }

            builder.b(" to unlock ")

            // With postCount.h = 3, the finished text reads "Invite 2 friends to unlock ", ending
            // in a space.
            val inviteText = builder.h()

            val centerAlignment = K0.a_2.e

            // Text box
            composer.W(733328855)

            val textBoxPolicy = h0.p_2.c(centerAlignment, false, composer)

            composer.W(-1323940314)

            val textBoxHash = composer.P

            val textBoxLocals = composer.m()

            val textBoxContent = d1.b0_2.j(modifierCompanion)

            composer.Z()

            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            y0.d_2.X(setMeasurePolicy, textBoxPolicy, composer)

            y0.d_2.X(setLocals, textBoxLocals, composer)

            if (composer.O || composer.L() != textBoxHash) {
                P.d_2.p(textBoxHash, composer, textBoxHash, setHash)
            }

            P.d_2.m(0, textBoxContent, y0.y0_2(composer), composer, 2058660585)

            val inviteTextPadding = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 40f, 0.0f, 0.0f, 13)

            // This target is the reverse of every other flag-driven value here, since it is 0.0f
            // when the flag is true. The invite text and the unlock text share this centered box,
            // so they always take opposite targets.
            val inviteTextAlpha = if (friendsNeededToUnlock.value) {
                0.0f
            } else {
                1.0f
            }

            val inviteTextModifier = ug.i_2.n(
                inviteTextPadding,
                inviteTextAlpha,
                alphaA,
                null,
                composer,
                390,
                12
            )

            val inviteTextColor = Q0.r_2.b(0.5f, Q0.r_2.d)

            val inviteTextSize = H4.f_2.C(16)

            // 22.4 is 1.4 times the size of 16. The unlock text keeps the same ratio with 14.67
            // and 20.53.
            val inviteLineHeight = H4.f_2.B(22.4)

            val bodyWeight = s1.y_2.y

            v0.M1_2.c(
                inviteText,
                inviteTextModifier,
                inviteTextColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                n1.t_2(
                    0L,
                    inviteTextSize,
                    bodyWeight,
                    fontFamily,
                    0L,
                    null,
                    3,
                    inviteLineHeight,
                    null,
                    null,
                    0,
                    16613337
                ),
                composer,
                384,
                0,
                131064
            )

            val unlockTextPadding = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 48f, 0.0f, 0.0f, 13)

            // Both calls on the unlock text take alphaB. They target 1.0f and 1.0f when the flag
            // is true, and 0.7f and 0.0f when it is false.
            val unlockTextScale = if (friendsNeededToUnlock.value) 1.0f else 0.7f

            val unlockTextModifier = ug.i_2.n(
                ug.i_2.p(
                    unlockTextPadding,
                    unlockTextScale,
                    alphaB,
                    null,
                    composer,
                    390,
                    12
                ),
                if (friendsNeededToUnlock.value) 1.0f else 0.0f,
                alphaB,
                null,
                composer,
                384,
                12
            )

            val unlockText = ci.p_2.L(2131952136, composer)

            val unlockTextSize = H4.f_2.B(14.67)

            val unlockLineHeight = H4.f_2.B(20.53)

            val captionWeight = s1.y_2.X

            val captionColor = e8.a_2.t0

            val unlockTextStyle = n1.t_2(captionColor, unlockTextSize, captionWeight, fontFamily, unlockLineHeight)

            v0.M1_2.b(
                unlockText,
                unlockTextModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                unlockTextStyle,
                composer,
                0,
                0,
                65532
            )

            b0.c_2.v(composer, false, true, false, false)

            d5.a_2.g(androidx.compose.foundation.layout.c_2.k(modifierCompanion, 2f), composer)

            // H.h_2.n receives the flag as it is. Lc.b_2.g receives its negation together with
            // b0.H_2.c(alphaA, 2), so it follows the same side of the flag as the invite text.
            H.h_2.n(0, composer, friendsNeededToUnlock.value)

            Lc.b_2.g(
                !friendsNeededToUnlock.value,
                null,
                null,
                b0.H_2.c(alphaA, 2),
                b_2.a,
                composer,
                27648,
                6
            )

            d5.a_2.g(androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 19f, 0.0f, 0.0f, 13), composer)

            composer.r(false)

            composer.r(true)

            composer.r(false)

            composer.r(false)

            // Unlike the inner sections, the badge box builds from fullModifier rather than
            // modifierCompanion, and puts 30f in the slot that the other a_2.n calls vary.
            val badgeBoxModifier = androidx.compose.foundation.layout.a_2.n(fullModifier, 0.0f, 30f, 0.0f, 0.0f, 13)

            // Badge box
            composer.W(733328855)

            val badgeBoxPolicy = h0.p_2.c(centerAlignment, false, composer)

            composer.W(-1323940314)

            val badgeBoxHash = composer.P

            val badgeBoxLocals = composer.m()

            val badgeBoxContent = d1.b0_2.j(badgeBoxModifier)

            composer.Z()

            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            y0.d_2.X(setMeasurePolicy, badgeBoxPolicy, composer)

            y0.d_2.X(setLocals, badgeBoxLocals, composer)

            if (composer.O || composer.L() != badgeBoxHash) {
                P.d_2.p(badgeBoxHash, composer, badgeBoxHash, setHash)
            }

            P.d_2.m(0, badgeBoxContent, y0.y0_2(composer), composer, 2058660585)

            // The badge content receives only the current flag value, after the 0 and the
            // composer.
            Xc.c_2.m(0, composer, friendsNeededToUnlock.value)

            composer.r(false)

            composer.r(true)

            composer.r(false)

            composer.r(false)

            // The bottom box builds from fullModifier with bottomAlignment, while the badge box
            // and the button box use centerAlignment.
            val bottomAlignment = K0.a_2.x

            // Bottom box holding the buttons
            composer.W(733328855)

            val bottomBoxPolicy = h0.p_2.c(bottomAlignment, false, composer)

            composer.W(-1323940314)

            val bottomBoxHash = composer.P

            val bottomBoxLocals = composer.m()

            val bottomBoxContent = d1.b0_2.j(fullModifier)

            composer.Z()

            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            y0.d_2.X(setMeasurePolicy, bottomBoxPolicy, composer)

            y0.d_2.X(setLocals, bottomBoxLocals, composer)

            if (composer.O || composer.L() != bottomBoxHash) {
                P.d_2.p(bottomBoxHash, composer, bottomBoxHash, setHash)
            }

            P.d_2.m(0, bottomBoxContent, y0.y0_2(composer), composer, 2058660585)

            composer.W(-483455358)

            val buttonColumnPolicy = h0.v_2.a(columnArrangement, columnAlignment, composer)

            composer.W(-1323940314)

            val buttonColumnHash = composer.P

            val buttonColumnLocals = composer.m()

            val buttonColumnContent = d1.b0_2.j(modifierCompanion)

            composer.Z()

            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            y0.d_2.X(setMeasurePolicy, buttonColumnPolicy, composer)

            y0.d_2.X(setLocals, buttonColumnLocals, composer)

            if (composer.O || composer.L() != buttonColumnHash) {
                P.d_2.p(buttonColumnHash, composer, buttonColumnHash, setHash)
            }

            P.d_2.m(0, buttonColumnContent, y0.y0_2(composer), composer, 2058660585)

            composer.W(733328855)

            val buttonBoxPolicy = h0.p_2.c(centerAlignment, false, composer)

            composer.W(-1323940314)

            val buttonBoxHash = composer.P

            val buttonBoxLocals = composer.m()

            val buttonBoxContent = d1.b0_2.j(modifierCompanion)

            composer.Z()

            if (composer.O) {
                composer.l(nodeFactory)

            } else {
                composer.i0()
            }

            y0.d_2.X(setMeasurePolicy, buttonBoxPolicy, composer)

            y0.d_2.X(setLocals, buttonBoxLocals, composer)

            if (composer.O || composer.L() != buttonBoxHash) {
                P.d_2.p(buttonBoxHash, composer, buttonBoxHash, setHash)
            }

            P.d_2.m(0, buttonBoxContent, y0.y0_2(composer), composer, 2058660585)

            // The flag is read once into expanded and passed as the first argument to H.h_2.c.
            // T6.b_2 bundles onAccept, onDismiss and onDecline for the content made by G0.c_2.c,
            // and this is the only place these three constructor values are used.
            val expanded = friendsNeededToUnlock.value

            H.h_2.c(
                expanded,
                null,
                null,
                null,
                G0.c_2.c(
                    241319212,
                    T6.b_2(3, onAccept, onDismiss, onDecline),
                    composer
                ),
                composer,
                24576,
                14
            )

            b0.c_2.v(composer, false, true, false, false)

            // A modifier with 8f in the varied slot is placed between the button content and
            // G.e_2.h, which receives only 0 and the composer.
            d5.a_2.g(androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 8f, 0.0f, 0.0f, 13), composer)

            G.e_2.h(0, composer)

            composer.r(false)

            b0.c_2.v(composer, true, false, false, false)

            b0.c_2.v(composer, true, false, false, false)

            g.e_2.q(composer, true, false, false)
        }
    }
}

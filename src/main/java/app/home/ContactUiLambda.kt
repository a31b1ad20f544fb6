/*
 * Packs several composable content blocks into one three-argument function object, where kind
 * picks the branch and target carries the data that branch needs. Each branch treats o1 as its
 * scope, o2 as the composer and o3 as changed flags. Every branch returns Unit except kind 4,
 * which returns a modifier. EditorToolbarLambda passes kind 0 as the content of its control. The
 * other kinds show retry content, a conservation status section, product information, a pulsing
 * modifier, a box around other content, a contact count header and an overlay. A target of the
 * wrong type for its kind fails with ClassCastException at the cast.
 */
package app.home

import animal.ConservationStatus
import app.animal.DrawModifierLambda
import app.animal.ui.AnimalUi
import app.common.ChatEmptyStateText
import app.components.Transitions
import app.contacts.ContactListText
import app.overlay.OverlayComposables
import app.product.ui.ProductComposables
import app.product.ui.ProductDetailsKt
import ui.layer.OffsetLambda
import ui.layer.PulseAnimation
import app.pulse.PulseHolder
import app.pulse.PulseState
import app.animal9.ProductInformation
import app.theme.MapStyle
import app.theme.ProductViewModel
import h0.b0_2
import v0.M1_2
import y0.Q0_2
import y0.y0_2

/**
 * target holds the data for the branch chosen by kind. Both are fixed at construction, so one
 * instance always runs the same branch.
 */
class ContactUiLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Kinds 0 to 6 have their own branches. Any other value falls into the last branch, which
        // expects a Q0_2 target.
        when (kind) {
            0 -> {
                val scope = o1 as b0_2
                val composer = o2 as y0.p_2
                val changed = (o3 as Number).toInt()
                // changed and 0x11 equals 16 only when bit 0x10 is set and bit 0x01 is clear. With
                // changed = 16 the test passes, and if composer.A() is also true only composer.P()
                // runs. With changed = 17 the masked value is 17, so the box is always built.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val center = K0.a_2.e
                    composer.W(733328855)
                    val modifier = K0.i_2.a
                    // The measure policy comes from alignment K0.a_2.e and false. It is handed to
                    // y0.d_2.X below, together with the map from composer.m().
                    val measurePolicy = h0.p_2.c(center, false, composer)
                    composer.W(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val nodeFactory = f1.i_2.b
                    val skippableUpdate = d1.b0_2.j(modifier)
                    composer.Z()
                    // Exactly one of the two calls runs per pass. When composer.O is true the
                    // factory goes to composer.l; otherwise composer.i0() is called.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                    y0.d_2.X(f1.i_2.d, localMap, composer)
                    val setKeyHash = f1.i_2.f
                    // The key hash goes through P.d_2.p only when composer.O is true or when
                    // composer.L() differs from composer.P. An equal stored value is left as it
                    // is.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    P.d_2.m(0, skippableUpdate, y0_2(composer), composer, 2058660585)
                    // target must be an EditorState here. Only EditorState.Saving shows the
                    // loading indicator; every other state shows the Save label.
                    val state = target as EditorState
                    if (state == EditorState.Saving) {
                        // Each branch opens composer.V with its own key and closes with
                        // composer.r(false) before leaving. A new branch must keep that same
                        // pairing.
                        composer.V(-68199117)
                        ContactListText.LoadingIndicator(0.0f, 0, 7, 0L, null, composer)
                        composer.r(false)
                    } else {
                        composer.V(-68096135)
                        // The label's text style is built by n1.t_2 from H4.f_2.C(14) and
                        // s1.y_2.X. The trailing integers are flag words passed through unchanged.
                        M1_2.b(
                            "Save",
                            null,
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
                            n1.t_2(0L, H4.f_2.C(14), s1.y_2.X, null, 0L, null, 0, 0L, null, null, 0, 16777209),
                            composer,
                            6,
                            1572864,
                            65534,
                        )
                        composer.r(false)
                    }
                    // b0.c_2.v runs after either branch, so both branches sit between the same
                    // opening calls and this closing call.
                    b0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            // Kind 1 binds retry of an a4.c_2 target as a no-argument callback for
            // Transitions.RetryContent. o3 is read here but its value is not used.
            1 -> {
                val scope = o1 as b0.y_2
                val composer = o2 as y0.p_2
                (o3 as Number).toInt()
                val modifier = ChatEmptyStateText.baseModifier
                composer.V(435260244)
                val retryable = target as a4.c_2
                val changed = composer.h(retryable)
                var retry = composer.L()
                // The bound reference is rebuilt only when composer.h reports a different target,
                // or when composer.L() returns the y0.m_2.a sentinel. Otherwise the stored
                // reference is reused, so RetryContent keeps receiving the same callback object.
                if (changed || retry === y0.m_2.a) {
                    val reference = retryable::retry
                    composer.f0(reference)
                    retry = reference
                }
                val onRetry = retry as () -> Unit
                composer.r(false)
                Transitions.RetryContent(modifier, onRetry, composer, 6)
                return Unit
            }
            // Kind 2 runs in a lazy list item scope. It first emits d5.a_2.g with a modifier built
            // from 24 divided by io.sentry.config.a_2.a, and only then the conservation section.
            2 -> {
                val scope = o1 as androidx.compose.foundation.lazy.a_2
                val composer = o2 as y0.p_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    d5.a_2.g(androidx.compose.foundation.layout.c_2.d(K0.i_2.a, 24 / io.sentry.config.a_2.a), composer)
                    // A null ConservationStatus skips the section but keeps the element emitted
                    // above it.
                    val target1 = target as ConservationStatus?
                    if (target1 != null) {
                        // ProductDetailsKt.screenPadding is combined through D.c_2.S with the
                        // value from composer.k(g1.g0_2.e), cast to A1.b_2. The result pads the
                        // base modifier.
                        AnimalUi.ConservationStatusSection(
                            ChatEmptyStateText.withPadding(
                                ChatEmptyStateText.baseModifier,
                                D.c_2.S(ProductDetailsKt.screenPadding, composer.k(g1.g0_2.e) as A1.b_2),
                            ),
                            target1,
                            H4.f_2.J(13 / io.sentry.config.a_2.b, 4294967296L),
                            false,
                            composer,
                            3456,
                        )
                    }
                }
                return Unit
            }
            // Kind 3 forwards a ProductInformation target to ProductInformationSection with the
            // base modifier and flag 48. It uses the same 0x11 skip test as kind 0.
            3 -> {
                val scope = o1 as h0.s_2
                val composer = o2 as y0.p_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = ChatEmptyStateText.baseModifier
                    ProductComposables.ProductInformationSection(target as ProductInformation, modifier, composer, 48)
                }
                return Unit
            }
            // Kind 4 transforms a modifier: o1 is the incoming modifier. The return value is
            // either that modifier unchanged or a pulsed chain built on top of it.
            4 -> {
                val modifier = o1 as K0.l
                val composer = o2 as y0.p_2
                (o3 as Number).toInt()
                composer.V(1320849752)
                val pulseState = (target as PulseHolder).state
                // When the PulseHolder's state value is null, none of the stored objects below are
                // touched and the input modifier is returned as is.
                val value = pulseState.value as PulseState?
                var pulsed: K0.l? = null
                if (value != null) {
                    composer.V(-807071577)
                    var remembered = composer.L()
                    val empty = y0.m_2.a
                    // The progress holder starts at 0.0f and is created only when no stored value
                    // exists. Unlike the other stored objects, it is not rebuilt when value
                    // changes.
                    if (remembered === empty) {
                        remembered = c0.d_2.a(0.0f)
                        composer.f0(remembered)
                    }
                    val progress = remembered as c0.c_2
                    composer.r(false)
                    val key = pulseState.value as PulseState?
                    composer.V(-807068413)
                    // A new PulseAnimation is built when value or progress changes. It is then
                    // passed to y0.d_2.e, with the pulse state read again as the key.
                    val effectChanged = composer.f(value) or composer.h(progress)
                    var effect = composer.L()
                    if (effectChanged || effect === empty) {
                        effect = PulseAnimation(value, progress, null)
                        composer.f0(effect)
                    }
                    val block = effect as Function2<Any?, Any?, Any?>
                    composer.r(false)
                    y0.d_2.e(block, key, composer)
                    // The current progress times value.intensity goes to ea.b_2.G. At progress 0.5
                    // and intensity 0.4 the argument is 0.2, and at progress 0 it is 0.
                    val withIntensity = ea.b_2.G(modifier, (progress.e() as Number).toFloat() * value.intensity)
                    composer.V(-807045641)
                    val layerChanged = composer.h(progress) or composer.f(value)
                    var layer = composer.L()
                    if (layerChanged || layer === empty) {
                        layer = OffsetLambda(progress, value, 0)
                        composer.f0(layer)
                    }
                    // The layer block is applied through androidx.compose.ui.graphics.a_2.a, and
                    // the result is scaled by progress times scaleX or scaleY plus 1.0. With
                    // progress 0.5 and scaleX 0.2 the x factor is 1.1; at progress 0 both factors
                    // are 1.0.
                    val layerBlock = layer as Function1<Any?, Unit>
                    composer.r(false)
                    // Scale grows from 1.0 with the animation progress.
                    val scaleFactor = f8.h_2.j0(
                        androidx.compose.ui.graphics.a_2.a(withIntensity, layerBlock),
                        (progress.e() as Number).toFloat() * value.scaleX + 1.0f,
                        (progress.e() as Number).toFloat() * value.scaleY + 1.0f,
                    )
                    composer.V(-807035142)
                    val offsetChanged = composer.h(progress) or composer.f(value)
                    var offset = composer.L()
                    // OffsetLambda kind 1 is rebuilt under the same condition as the kind 0 layer
                    // block. androidx.compose.foundation.layout.a_2.f then attaches it to the
                    // scaled modifier.
                    if (offsetChanged || offset === empty) {
                        offset = OffsetLambda(progress, value, 1)
                        composer.f0(offset)
                    }
                    val offsetBlock = offset as Function1<Any?, Unit>
                    composer.r(false)
                    pulsed = androidx.compose.foundation.layout.a_2.f(scaleFactor, offsetBlock)
                }
                // composer.r(false) pairs with the composer.V at the start of this branch. It runs
                // on both the null path and the pulsed path.
                val result = pulsed ?: modifier
                composer.r(false)
                return result
            }
            // Kind 5 builds a box with the same node setup as kind 0, but with alignment K0.a_2.a
            // and the content modifier. It then invokes target, which must be a Function3, with
            // the box scope, the composer and 6.
            5 -> {
                val scope = o1 as b0.y_2
                val composer = o2 as y0.p_2
                (o3 as Number).toInt()
                val modifier = ChatEmptyStateText.contentModifier
                composer.W(733328855)
                val measurePolicy = h0.p_2.c(K0.a_2.a, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val skippableUpdate = d1.b0_2.j(modifier)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                P.d_2.m(0, skippableUpdate, y0_2(composer), composer, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                (target as Function3<Any?, Any?, Any?, Any?>).invoke(boxScope, composer, 6)
                b0.c_2.v(composer, false, true, false, false)
                return Unit
            }
            6 -> {
                val scope = o1 as androidx.compose.foundation.lazy.a_2
                val composer = o2 as y0.p_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    // target is cast first to Vh.b_2 and then to rg.a_2, so it must be an instance
                    // of both types.
                    val target1 = (target as Vh.b_2) as rg.a_2
                    // The count from d() picks the plural: 1 gives "1 Contact" and 3 gives "3
                    // Contacts". d() is called twice, once for the number and once for the test.
                    val se = "${target1.d()} Contact${if (target1.d() > 1) "s" else ""}"
                    val textStyle = n1.t_2(
                        0L,
                        H4.f_2.C(22),
                        s1.y_2.b,
                        MapStyle.fontFamily,
                        0L,
                        null,
                        0,
                        H4.f_2.C(24),
                        null,
                        null,
                        0,
                        16646105,
                    )
                    // ProductViewModel.textPrimary is passed as the third argument of M1_2.b. The
                    // modifier comes from a_2.n with the values 15, 10, 0, 12 and flag 4.
                    val viewModelStore = ProductViewModel.textPrimary
                    M1_2.b(
                        se,
                        androidx.compose.foundation.layout.a_2.n(K0.i_2.a, 15f, 10f, 0.0f, 12f, 4),
                        viewModelStore,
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
                        textStyle,
                        composer,
                        432,
                        0,
                        65528,
                    )
                }
                return Unit
            }
            else -> {
                // Any other kind shows an overlay whose callback is DrawModifierLambda kind 15
                // over the Q0_2 target. That callback is rebuilt only when composer.f reports a
                // different target or no stored value exists.
                val scope = o1 as b0.y_2
                val composer = o2 as y0.p_2
                (o3 as Number).toInt()
                val modifier = ChatEmptyStateText.contentModifier
                composer.V(1690325224)
                val mutableState = target as Q0_2
                val changed = composer.f(mutableState)
                var remembered = composer.L()
                if (changed || remembered === y0.m_2.a) {
                    remembered = DrawModifierLambda(mutableState, 15)
                    composer.f0(remembered)
                }
                val onChange = remembered as Function1<Any?, Unit>
                composer.r(false)
                OverlayComposables.Overlay(modifier, onChange, composer, 6)
                return Unit
            }
        }
    }
}

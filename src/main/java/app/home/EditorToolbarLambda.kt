/*
 * Builds a fading save control from two instances of the same class. Kind 1 fades the control in
 * and out, showing it only while state is EditorState.CanSave, and nests a kind 0 instance as its
 * content. Kind 0 lays out an 80 by 38 control that is enabled unless state is Saving, with
 * ContactUiLambda kind 0 as its content.
 */
package app.home

import app.components.Transitions
import app.theme.ProductViewModel
import g1.A0_2
import h0.b0_2
import v0.E_2
import v0.o0_2

/**
 * Kind 1 copies every field into the nested kind 0 instance. It must therefore be built with the
 * state, input state, interaction source and callback the inner control should use.
 */
class EditorToolbarLambda(
    @JvmField val state: EditorState,
    @JvmField val inputState: A0_2,
    @JvmField val interactionSource: O0.d_2,
    @JvmField val onClick: () -> Unit,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val scope = o1 as b0.y_2
                val composer = o2 as y0.p_2
                (o3 as Number).toInt()
                val modifier1 = androidx.compose.foundation.layout.c_2.l(K0.i_2.a, 80f, 38f)
                // The control is disabled only during EditorState.Saving. ContactUiLambda kind 0
                // gets the same state, and in that state it shows its loading indicator.
                val z = state != EditorState.Saving
                val contentPadding = E_2.a
                val converter = ProductViewModel.accent
                val converter2 = ProductViewModel.divider
                // E_2.a takes accent and divider in alternating order. Its result is passed as the
                // fifth argument of o0_2.a, and o0.e_2.a as the fourth.
                val shape = E_2.a(converter, converter2, converter, converter2, composer, 0)
                val shape3 = o0.e_2.a
                composer.V(772882760)
                // The click callback is a ScheduledCampaign of kind 0 over inputState,
                // interactionSource and onClick. It is rebuilt when any of the three changes or
                // when no stored value exists yet.
                val changed = composer.f(inputState) or composer.h(interactionSource) or composer.f(onClick)
                var remembered = composer.L()
                if (changed || remembered === y0.m_2.a) {
                    remembered = ScheduledCampaign(inputState, interactionSource, onClick, 0)
                    composer.f0(remembered)
                }
                val onClickLambda = remembered as () -> Unit
                composer.r(false)
                o0_2.a(
                    onClickLambda,
                    modifier1,
                    z,
                    shape3,
                    shape,
                    null,
                    null,
                    null,
                    G0.c_2.c(-122287461, ContactUiLambda(state, 0), composer),
                    composer,
                    805306416,
                    480,
                )
                return unit
            }
            else -> {
                val scope = o1 as b0_2
                val composer = o2 as y0.p_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    // The visibility flag is true only for EditorState.CanSave. The content slot
                    // is a kind 0 instance built from the same fields.
                    val z = state == EditorState.CanSave
                    Transitions.FadeInOut(
                        z,
                        null,
                        null,
                        null,
                        G0.c_2.c(
                            -1559533429,
                            EditorToolbarLambda(state, inputState, interactionSource, onClick, 0),
                            composer,
                        ),
                        composer,
                        24576,
                        14,
                    )
                }
                return unit
            }
        }
    }
}

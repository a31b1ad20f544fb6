/*
 * Renders a button's label content, showing a loading indicator while loading is true and
 * otherwise the text in the given colour with a fixed weight. Each branch opens its own
 * replaceable group under a distinct key and closes it with r(false). This lets the composer tell
 * the two states apart.
 */
package compose.button

import b0.m_2
import components.PayloadUtils
import n1.t_2
import qg.C_2
import s1.y_2
import v0.M1_2

public class ButtonLabelContent(
    @JvmField public val text: String,
    @JvmField public val color: Long,
) : Dg.p_2 {
    override fun f(scope: m_2, loading: Boolean, composer: y0.p_2, flags: Int): C_2 {
        if (loading) {
            // Distinct group keys per branch stop composer state from one branch being reused by
            // the other.
            composer.V(-1436489951)
            PayloadUtils.loadingIndicator(0.0f, 0, 7, 0L, null, composer)
            composer.r(false)
        } else {
            composer.V(-1436487588)
            val defaultStyle = t_2.d
            val fontWeight = y_2.X
            val color = this.color
            // Only colour and weight are set here. The other arguments keep the values selected by
            // the mask.
            val style = t_2(color, 0L, fontWeight, null, 0L, null, 0, 0L, null, null, 0, 16777210)
            M1_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 0, 0, 65534,
            )
            // Every branch must end its group; otherwise the group opened by V stays unclosed.
            composer.r(false)
        }
        return C_2.a
    }
}

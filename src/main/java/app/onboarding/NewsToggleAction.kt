/*
 * Applies a single boolean to a receiver chosen by kind. Kind 0 sets a semantics label, kind 1
 * sets a layer value of 1.0 or 0.5, and any other kind writes two fields on a J_2.
 */
package app.onboarding

import Q0.I_2
import X3.J_2
import l1.j_2
import l1.s_2

// The kind selects which receiver the flag is applied to
class NewsToggleAction(private val kind: Int, private val subscribed: Boolean) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val semantics = receiver as j_2
                if(subscribed)
                    // The label names the opposite action, so subscribed users see the opt-out
                    // text.
                    s_2.d(semantics, "Don't receive Brightfin news")
                else
                    s_2.d(semantics, "Subscribe to Brightfin news")
                s_2.f(semantics, 1)
            }
            1 -> {
                val layer = receiver as I_2
                layer.a(if (subscribed) 1.0f else 0.5f)
            }
            else -> {
                val popUpTo = receiver as J_2
                // b is always set true; only c follows the flag.
                popUpTo.b = true
                popUpTo.c = subscribed
            }
        }
        return Unit
    }
}

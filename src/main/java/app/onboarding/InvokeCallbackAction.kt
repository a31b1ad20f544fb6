/*
 * Invokes a stored callback and, depending on the integer kind, applies its result to a layer, a
 * cache scope or a semantics receiver. Kinds outside 4 through 9 just call the callback and drop
 * its result; OnboardingContent relies on kind 0 for this.
 */
package app.onboarding

import N0.c_2
import Q0.D_2
import Q0.I_2
import Q0.n_2
import android.graphics.DashPathEffect
import app.ui.DrawAction
import l1.j_2
import l1.s_2

// The kind selects what the callback's result is applied to
class InvokeCallbackAction(private val kind: Int, private val callback: () -> Any?) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            4 -> {
                val layer = receiver as I_2
                layer.j((callback() as Number).toFloat())
            }
            5 -> {
                val layer = receiver as I_2
                layer.j(-(callback() as Number).toFloat())
            }
            // The pair 0.5, 0.5 is set before the negated value is applied to the same layer.
            6 -> {
                val layer = receiver as I_2
                layer.t(n_2.k(0.5f, 0.5f))
                layer.j(-(callback() as Number).toFloat())
            }
            7 -> {
                val cacheScope = receiver as c_2
                val brush = callback() as D_2
                // Stroke width, dash and gap all scale by cacheScope.b() over one divisor, keeping
                // a 3:4:8 ratio. For example, if b() over the divisor is 2, the width is 6, the
                // dash 8 and the gap 16.
                val strokeWidth = cacheScope.b() * (3 / io.sentry.config.a_2.a)
                val dashOn = cacheScope.b() * (4 / io.sentry.config.a_2.a)
                val intervals = floatArrayOf(dashOn, cacheScope.b() * (8 / io.sentry.config.a_2.a))
                val pathEffect = Q0.g_2(DashPathEffect(intervals, 0.0f))
                val stroke = S0.g_2(strokeWidth, 0.0f, 1, 0, pathEffect, 10)
                // Only this kind returns something other than Unit.
                return cacheScope.a(DrawAction(13, brush, stroke))
            }
            8 -> {
                val layer = receiver as I_2
                layer.f(1)
                // The callback value is divided by b()*80 before being passed with bounds 0 and 1.
                // For example, 40 with b() of 1 gives 0.5.
                layer.a(a.a_2.u((callback() as Number).toFloat() / (layer.b() * 80), 0.0f, 1.0f))
            }
            9 -> {
                val semantics = receiver as j_2
                s_2.e(semantics, l1.f_2((callback() as Number).toFloat(), 0.0f..1.0f, 0))
            }
            else -> callback()
        }
        return Unit
    }
}

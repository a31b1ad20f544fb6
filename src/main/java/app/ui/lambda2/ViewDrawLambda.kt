/*
 * Passes target with offsets 0, 0 to one of three static V_2 helpers, chosen by kind. Kinds 0, 1,
 * 5, 6, 7, 8 and 10 call g; kinds 2, 3, 9, 11 and any other value call d; only kind 4 calls h.
 */
package app.ui.lambda2

import d1.V_2
import d1.W_2

import kotlin.jvm.internal.Lambda

/** Places [target] at the origin of the given scope; [kind] selects the placement call. */
class ViewDrawLambda(val target: W_2, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * p1 must be a V_2; any other argument fails the cast before a helper runs. Every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                V_2.g(p1 as V_2, target, 0, 0)
                return Unit
            }
            1 -> {
                V_2.g(p1 as V_2, target, 0, 0)
                return Unit
            }
            2 -> {
                V_2.d(p1 as V_2, target, 0, 0)
                return Unit
            }
            3 -> {
                V_2.d(p1 as V_2, target, 0, 0)
                return Unit
            }
            4 -> {
                V_2.h(p1 as V_2, target, 0, 0)
                return Unit
            }
            5 -> {
                V_2.g(p1 as V_2, target, 0, 0)
                return Unit
            }
            6 -> {
                V_2.g(p1 as V_2, target, 0, 0)
                return Unit
            }
            7 -> {
                V_2.g(p1 as V_2, target, 0, 0)
                return Unit
            }
            8 -> {
                V_2.g(p1 as V_2, target, 0, 0)
                return Unit
            }
            9 -> {
                V_2.d(p1 as V_2, target, 0, 0)
                return Unit
            }
            10 -> {
                V_2.g(p1 as V_2, target, 0, 0)
                return Unit
            }
            11 -> {
                V_2.d(p1 as V_2, target, 0, 0)
                return Unit
            }
            else -> {
                V_2.d(p1 as V_2, target, 0, 0)
                return Unit
            }
        }
    }
}

/*
 * Re-invokes one stored composable call with the captured receiver, two arguments, content and
 * changed value. kind, fixed at construction, picks which of five targets runs. Each branch casts
 * the captured values to its target's parameter types, casts p2 to Number, and passes on only the
 * composer taken from p1.
 */
package app.ui.lambda2

import h0.g0_2

import kotlin.jvm.internal.Lambda

import v0.O_2
import v0.P1_2
import v0.d1_2
import v0.o0_2
import v0.q0_2

/** Restart lambdas for several composables; [kind] selects which one is called again. */
class ComposeLambdaWrapper : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    /**
     * Passed as the lambda argument to each target. Kind 2 passes it without a G0.b_2 cast, and
     * kind 1 calls it directly.
     */
    val content: Function2<*, *, *>
    val changed: Int
    val receiver: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(receiver: Any?, arg1: Any?, arg2: Any?, content: Function2<*, *, *>, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
        this.content = content
        this.changed = changed
    }

    /**
     * Fixes kind to 1, so content itself is called through its c method rather than being passed
     * to another function.
     */
    constructor(content: G0.b_2, receiver: Any?, arg1: Any?, arg2: Any?, changed: Int) : super(2) {
        this.kind = 1
        this.content = content
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as y0.p_2
                (p2 as Number).toInt()
                val flags = y0.d_2.b0(this.changed or 1)
                val lambda = this.content as G0.b_2
                E1.s_2.a(this.receiver as r0.i_2, this.arg1 as Function0<*>, this.arg2 as E1.G_2, lambda, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as y0.p_2
                (p2 as Number).toInt()
                // Unlike the other branches, this one applies the "or 1" after y0.d_2.b0 rather
                // than before. For example, with changed = 4, kind 1 passes b0(4) or 1, while the
                // others pass b0(5).
                val flags = y0.d_2.b0(this.changed) or 1
                val value1 = this.arg1
                val value2 = this.arg2
                (this.content as G0.b_2).c(this.receiver, value1, value2, composer, flags)
                return Unit
            }
            2 -> {
                val composer = p1 as y0.p_2
                (p2 as Number).toInt()
                val flags = y0.d_2.b0(this.changed or 1)
                Xc.c_2.h(this.receiver as Kg.q_2, this.arg1 as K0.l, this.arg2 as g5.c_2, this.content, composer, flags)
                return Unit
            }
            3 -> {
                val composer = p1 as y0.p_2
                (p2 as Number).toInt()
                val flags = y0.d_2.b0(this.changed or 1)
                val lambda = this.content as G0.b_2
                o0_2.e(this.receiver as O_2, this.arg1 as d1_2, this.arg2 as P1_2, lambda, composer, flags)
                return Unit
            }
            else -> {
                val composer = p1 as y0.p_2
                (p2 as Number).toInt()
                val flags = y0.d_2.b0(this.changed or 1)
                val lambda = this.content as G0.b_2
                o0_2.g(this.receiver as q0_2, this.arg1 as Function0<*>, this.arg2 as g0_2, lambda, composer, flags)
                return Unit
            }
        }
    }
}

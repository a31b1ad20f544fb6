/*
 * Dispatches one single-argument callback by its kind field. Kind 1 posts an A9.b_2 built from the
 * holder's s0 onto that holder's handler, and every other kind only casts p1 and returns Unit. The
 * companion keeps one shared instance for each kind from 0 to 4.
 */
package app.ui.lambda

import android.view.View
import d1.V_2

class ComposableLambda1 : kotlin.jvm.internal.Lambda<Unit>, Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as v6.a_2?
            }
            1 -> {
                val holder = p1 as D1.o_2
                // A p1 that is not a D1.o_2 fails with ClassCastException before anything is
                // posted; the posted object gets the holder's s0 and the constant 6.
                holder.handler.post(A9.b_2(holder.s0, 6))
            }
            2 -> {
                p1 as V_2?
            }
            3 -> {
                p1 as l1.j_2?
            }
            else -> {
                p1 as View?
            }
        }
    }

    @JvmField
    val kind: Int

    /**
     * arity is handed to the Lambda base; each companion instance passes 1, matching the
     * one-argument invoke.
     */
    constructor(arity: Int, kind: Int) : super(arity) {
        this.kind = kind
    }

    companion object {
        @JvmField
        val defaultHandlerInstance: ComposableLambda1 = ComposableLambda1(1, 0)

        @JvmField
        val secondHandler: ComposableLambda1 = ComposableLambda1(1, 1)

        @JvmField
        val thirdHandler = ComposableLambda1(1, 2)
        @JvmField
        val fourthHandler = ComposableLambda1(1, 3)
        @JvmField
        val fifthHandler = ComposableLambda1(1, 4)

    }
}

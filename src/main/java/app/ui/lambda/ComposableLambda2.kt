/*
 * Bundles many different two-argument callbacks into one Function2 class, chosen by kind. The
 * constructor captures three untyped values and a changed int. On each call, invoke derives a flag
 * value from changed. It then casts the captures to the types the selected branch expects and
 * forwards them, with p1 and that flag, to one target function. Kinds 0 to 12 each have a branch
 * and any other kind falls to the last one. The kind given at construction must therefore match
 * the capture types, or invoke fails with ClassCastException.
 */
package app.ui.lambda

import androidx.compose.ui.node.Owner
import d1.J_2
import d1.b0_2
import d1.e0_2
import g1.Z_2
import g1.g0_2
import k0.M_2
import app.layout.U
import y0.d_2
import y0.p_2

class ComposableLambda2 : kotlin.jvm.internal.Lambda<Unit>, Function2<p_2, Int, Unit> {

    override fun invoke(p1: p_2, p2: Int) {
        // modified sets bit 0 of changed before passing it to d_2.b0; every branch except kind 1
        // forwards this value.
        val modified = d_2.b0(changed or 1)
        when (kind) {
            12 -> {
                z4.q_2.i(
                    this.receiver as r0.k,
                    this.content as r0.j_2,
                    this.extra as G0.b_2,
                    p1,
                    modified
                )
            }
            11 -> {
                // Here, in kind 6 and in the last branch, content is passed ahead of receiver, so
                // the callee's argument order differs from the field order.
                U.f(
                    this.content as K0.l,
                    this.receiver as r0.J_2,
                    this.extra as G0.b_2,
                    p1,
                    modified
                )
            }
            // Kinds 10 and 4 call a method on the receiver itself and pass content without a cast,
            // so content may hold any value for them.
            10 -> {
                (this.receiver as M_2).a(
                    this.content,
                    (this.extra as G0.b_2),
                    p1,
                    modified
                )
            }
            9 -> {
                Y0.c_2.h(
                    this.receiver as g5.c_2,
                    this.content as k0.u_2,
                    this.extra as e0_2,
                    p1,
                    modified
                )
            }

            8 -> {
                g0_2.a(
                    this.receiver as Owner,
                    this.content as Z_2,
                    (this.extra as G0.b_2),
                    p1,
                    modified
                )
            }
            7 -> {
                b0_2.d(
                    this.receiver as e0_2,
                    this.content as K0.l,
                    this.extra as Function2<*, *, *>,
                    p1,
                    modified
                )
            }
            6 -> {
                b0_2.a(
                    this.content as K0.l,
                    (this.receiver as G0.b_2),
                    this.extra as J_2,
                    p1,
                    modified
                )
            }
            5 -> {
                H5.k.i(
                    this.receiver as X3.l,
                    this.content as H0.h_2,
                    (this.extra as G0.b_2),
                    p1,
                    modified
                )
            }
            4 -> {
                (this.receiver as H0.h_2).a(
                    this.content,
                    (this.extra as G0.b_2),
                    p1,
                    modified
                )
            }
            3 -> {
                H.h_2.i(
                    this.receiver as androidx.lifecycle.v_2,
                    this.content as G2.j_2,
                    this.extra as Function1<*, *>,
                    p1,
                    modified
                )
            }
            2 -> {
                H.h_2.g(
                    this.receiver as androidx.lifecycle.m_2,
                    this.content as androidx.lifecycle.v_2,
                    (this.extra as Function0<*>),
                    p1,
                    modified
                )
            }
            // The low bit is forced on the value d_2.b0 returns, whereas modified has it set on
            // changed before the call, so the two values can differ; content and extra go through
            // uncast.
            1 -> {
                // 此分支先更新标志再置位
                (this.receiver as G0.b_2).e(
                    this.content,
                    this.extra,
                    p1,
                    d_2.b0(changed) or 1
                )
            }
            0 -> {
                D1.q_2.d(
                    this.receiver as Function3<*, *, *, *>,
                    this.content as K0.l,
                    this.extra as Function1<*, *>,
                    p1,
                    modified
                )
            }
            else -> {
                e9.a_2.f(
                    this.content as K0.l,
                    this.receiver as List<*>,
                    this.extra as H4.l,
                    p1,
                    modified
                )
            }
        }
    }


    /**
     * changed holds the flag bits that invoke feeds through d_2.b0 on every call.
     */
    @JvmField
    val changed: Int
    @JvmField
    val content: Any?
    @JvmField
    val receiver: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val kind: Int


    /**
     * When the first argument is statically a K0.l, this overload is chosen and stores it as
     * content, not receiver; both overloads pass arity 2 to Lambda.
     */
    constructor(content: K0.l, receiver: Any?, extra: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.content = content
        this.receiver = receiver
        this.extra = extra
        this.changed = changed
    }

    /**
     * Receiver-first overload: the caller must order receiver, content and extra to match what the
     * chosen kind's branch casts them to.
     */
    constructor(receiver: Any?, content: Any?, extra: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.receiver = receiver
        this.content = content
        this.extra = extra
        this.changed = changed
    }
}

/*
 * Holds the bodies of many small two-argument lambdas in one class. The constructor fixes kind,
 * and invoke switches on it to pick one of 21 numbered branches, or a fallback for any other
 * value. Each branch casts p1, p2, state and extra to the types it expects, so a kind paired with
 * wrongly typed captures fails with a ClassCastException only when it is invoked. Most branches
 * take a y0.p_2 and an Int flag and either call composer.P() or emit content. The others update
 * holders, fill an array, compare values or compute grid slot sizes, and kind 8 wraps its own
 * content in a kind 7 instance, so those two branches work as a pair.
 */
package app.ui.lambda2

import Z3.j1_2

import android.os.Build

import d1.J_2
import d1.K_2
import d1.S_2
import d1.b0_2
import d1.f0_2

import h0.T_2
import h0.a0_2
import h0.j0_2

import java.util.ArrayList

import k0.M_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import v0.M1_2
import v0.P1_2

import y0.W_2
import y0.y0_2

/** Two-argument lambdas for several call sites; [kind] selects the body. */
class ComposeLambdaBlock : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Set once at construction. Values 0 to 20 select a matching branch, and every other value
     * falls through to the String-based fallback at the end of invoke.
     */
    val kind: Int
    /**
     * First captured value, whose type depends on kind: for example, a T_2 padding for kind 9, or
     * a k0.u_2 for kinds 10 and 11.
     */
    val state: Any?
    val extra: Any?

    constructor(kind: Int, state: Any?, extra: Any?) : super(2) {
        this.kind = kind
        this.state = state
        this.extra = extra
    }

    /**
     * Fixes kind to 9, so invoke runs the grid slot computation with padding as state and
     * arrangement as extra.
     */
    constructor(padding: T_2, columns: j0.a_2, arrangement: h0.e_2) : super(2) {
        this.kind = 9
        this.state = padding
        this.extra = arrangement
    }

    /**
     * Needed for the casts to Function2 and Function3 in kinds 4, 11, 18 and 19, whose type
     * arguments are not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                // Skip test shared by the composer branches. With n = 2 or n = 6, n and 0xB is 2,
                // so the body is bypassed whenever composer.A() is also true. With n = 3 the
                // result is 3, and the body always runs.
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = l1.l.a(K0.i_2.a, false, E1.d_2.e)
                    val sidPx = this.state as E1.D_2
                    val sid = E1.n_2(sidPx, 1)
                    val offset = S_2(sid)
                    // The second argument to d5.a_2.k is 1.0f only once sidPx reports that it can
                    // calculate its position; before that, it receives 0.0f.
                    val draggedOffset = d5.a_2.k(modifier.l(offset), if (sidPx.getCanCalculatePosition()) 1.0f else 0.0f)
                    val label = G0.c_2.b(606497925, E1.e_2(2, this.extra as W_2), composer)
                    composer.W(1406149896)
                    val measurePolicy = E1.h_2.c
                    composer.W(-1323940314)
                    // keyHash is read before the node setup below and later compared with
                    // composer.L(). P.d_2.p runs only when composer.O is true or those two values
                    // differ.
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val factory = f1.i_2.b
                    val materialized = b0_2.j(draggedOffset)
                    composer.Z()
                    // composer.O decides between passing factory to composer.l and calling
                    // composer.i0, so exactly one of them runs per invocation.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                    y0.d_2.X(f1.i_2.d, localMap, composer)
                    val setKeyHash = f1.i_2.f
                    if (composer.O || !(composer.L() == keyHash)) {
                        P.d_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    val updater = y0_2(composer)
                    P.d_2.m(0, materialized, updater, composer, 2058660585)
                    label.invoke(composer, 6)
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // Forwards to owner.z with extra cast to X3.l and the constant 8 as its last
                    // argument.
                    val owner = this.state as Y3.n_2
                    val content = owner.z
                    content.invoke(this.extra as X3.l, composer, 8)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val entry = this.state as X3.l
                    // The Y3.h_2 comes from the entry's own b field, so this local state is
                    // unrelated to this.state.
                    val state = (entry.b as Y3.h_2).y
                    val model = this.extra as b0.m_2
                    state.f(model, entry, composer, 72)
                }
                return Unit
            }
            3 -> {
                val prependHint = p1 as Z3.A_2
                val appendHint = p2 as Z3.A_2
                // loadType picks the holder: PREPEND writes into p1, any other value into p2. The
                // chosen holder's a is set even when hint is null, but b.e is called only for a
                // non-null hint.
                val loadType = this.state as Z3.H_2
                val hint = this.extra as j1_2?
                if (loadType == Z3.H_2.PREPEND) {
                    prependHint.a = hint
                    if (hint != null) {
                        prependHint.b.e(hint)
                    }
                } else {
                    appendHint.a = hint
                    if (hint != null) {
                        appendHint.b.e(hint)
                    }
                }
                return Unit
            }
            4 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val state = this.state as d1.x_2
                    // state.f must hold a Boolean; any other value fails this cast.
                    val boolean = state.f.getValue() as Boolean
                    // Y receives the flag before g, and u runs after either outcome, so the same
                    // calls bracket both the invoke path and the o path.
                    composer.Y(boolean)
                    val changedFlag = composer.g(boolean)
                    if (boolean) {
                        (this.extra as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    } else {
                        composer.o(changedFlag)
                    }
                    composer.u()
                }
                return Unit
            }
            5 -> {
                val first = p1 as Number
                val second = p2 as Number
                // Kinds 5 and 15 share this shape: p1 and p2 go to two separate float holders, and
                // only p1 is kept in the FloatRef. For example, (3, 7) leaves latest.element at
                // 3.0f.
                val owner = this.state as e0.z_2
                val target = owner.a
                target.j.m(first.toFloat())
                target.l_2.m(second.toFloat())
                val latest = this.extra as Ref.FloatRef
                latest.element = first.toFloat()
                return Unit
            }
            6 -> {
                val change = p1 as a1.q_2
                // Only the a field of the P0.c_2 is kept; it is stored into the Ref.LongRef after
                // the change is handled.
                val position = (p2 as P0.c_2).a
                b1.d_2.a(this.state as b1.c_2, change)
                // change.a() runs after b1.d_2.a has received the change, and the position is
                // recorded only after both calls.
                change.a()
                val last = this.extra as Ref.LongRef
                last.element = position
                return Unit
            }
            7 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    (this.state as G0.b_2).invoke(this.extra as h0.u_2, composer, 0)
                }
                return Unit
            }
            8 -> {
                val measureScope = p1 as f0_2
                val constraints = (p2 as A1.a_2).a
                val scope = h0.u_2(measureScope, constraints)
                val content = this.extra as G0.b_2
                // Wraps content and scope in a kind 7 ComposeLambdaBlock, so each run of that
                // lambda calls content with scope. The list returned by measureScope.z is then
                // passed, with measureScope and constraints, to the J_2 in state, and its c result
                // is returned.
                val list = measureScope.z(Unit, G0.b_2(ComposeLambdaBlock(7, content, scope), -1945019079, true))
                return (this.state as J_2).c(measureScope, list, constraints)
            }
            9 -> {
                val density = p1 as A1.b_2
                val constraints = (p2 as A1.a_2).a
                // Rejects an unbounded value from A1.a_2.i; without this check, the slot
                // arithmetic below would start from Int.MAX_VALUE.
                if (A1.a_2.i(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val ltr = A1.l.Ltr
                val padding = this.state as T_2
                val startPadding = androidx.compose.foundation.layout.a_2.e(padding, ltr)
                val horizontalPadding = androidx.compose.foundation.layout.a_2.d(padding, ltr) + startPadding
                // Worked example: if A1.a_2.i gives 1000, and density.l0 gives 40 for the summed
                // padding and 11 for arrangement.a(), then gridWidth is 960 and available is 949.
                val gridWidth = A1.a_2.i(constraints) - density.l0(horizontalPadding)
                val arrangement = this.extra as h0.e_2
                val available = gridWidth - density.l0(arrangement.a())
                // The column count is fixed at two. The remainder adds one unit to the leading
                // slots, so 949 becomes sizes [475, 474], while an even 948 becomes [474, 474].
                val count = 2
                val slotSize = available / count
                val remainder = available % count
                val list = ArrayList<Int>(count)
                for (i in 0 until count) {
                    val size = slotSize + (if (i < remainder) 1 else 0)
                    list.add(size)
                }
                val sizes = list.toIntArray()
                val positions = IntArray(sizes.size)
                // positions starts as zeros and is passed to arrangement.c with gridWidth, the
                // slot sizes and Ltr. The sizes and positions are then returned together as a
                // j0.u_2.
                arrangement.c(density, gridWidth, sizes, ltr, positions)
                return j0.u_2(sizes, positions)
            }
            10 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val state = this.state as k0.u_2
                    // state.b is invoked on every call, so the provider and its count are read
                    // fresh each time rather than captured.
                    val provider = state.b.invoke() as k0.v_2
                    val meta = this.extra as k0.t_2
                    var index = meta.c
                    val count = provider.b()
                    val key = meta.a
                    // The cached index is stale when it is out of range or points at another key.
                    if (index >= count || provider.c(index) != key) {
                        // Example: if meta.c is 2, count is 10 and provider.c(2) equals key, index
                        // stays 2 with no lookup. If meta.c is 12 with count 10, the key is
                        // searched for, and a result of -1 leaves meta.c unchanged.
                        index = provider.a(key)
                        if (index != -1) {
                            meta.c = index
                        }
                    }
                    // A missing key (-1) still goes through Y, g and u, but takes the o branch
                    // instead of Kg.H_2.g.
                    val boolean = index != -1
                    composer.Y(boolean)
                    val changedFlag = composer.g(boolean)
                    if (boolean) {
                        val inner = state.a
                        Kg.H_2.g(provider, inner, index, meta.a, composer, 0)
                    } else {
                        composer.o(changedFlag)
                    }
                    composer.u()
                    val effect = io.sentry.android.okhttp.f_2(meta, 5)
                    // The effect is keyed on key and built around meta. This call runs whether or
                    // not the item was found.
                    y0.d_2.c(key, effect, composer)
                }
                return Unit
            }
            11 -> {
                val measureScope = p1 as f0_2
                val constraints = (p2 as A1.a_2).a
                val scope = k0.y_2(this.state as k0.u_2, measureScope)
                // The raw constraints are rewrapped into an A1.a_2, the same type p2 had, before
                // being passed to extra along with the k0.y_2 scope. The cast requires extra to
                // return a K_2.
                val wrapped = A1.a_2(constraints)
                return (this.extra as Function2<Any?, Any?, Any?>).invoke(scope, wrapped) as K_2
            }
            12 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val holder = android.support.v4.media.session.b_2.P(composer)
                    val state = this.state as M_2
                    // The holder is stored in state.b before extra runs, so the content invoked
                    // next can read it through state.
                    state.b.setValue(holder)
                    (this.extra as G0.b_2).invoke(state, composer, 8)
                }
                return Unit
            }
            13 -> {
                p1 as Unit
                val element = p2 as ug.j_2
                val counter = this.extra as Ref.IntRef
                // Each call stores p2 at the counter's current index and then advances it, so n
                // calls fill nodes[0] to nodes[n-1]. A call past the end of the array throws
                // ArrayIndexOutOfBoundsException.
                val index = counter.element++
                val nodes = this.state as Array<ug.l?>
                nodes[index] = element
                return Unit
            }
            14 -> {
                val first = p1 as Tg.j_2
                val second = p2 as Tg.j_2
                // Returns a Boolean that is true only when p1 equals state and p2 equals extra.
                // Swapping the two arguments can therefore change the result.
                return (first == (this.state as Tg.b_2)) && (second == (this.extra as Tg.b_2))
            }
            15 -> {
                val first = p1 as Number
                val second = p2 as Number
                val owner = this.state as v0.n_2
                val target = owner.a
                target.i.m(first.toFloat())
                target.j.m(second.toFloat())
                val latest = this.extra as Ref.FloatRef
                latest.element = first.toFloat()
                return Unit
            }
            16 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                // Kinds 16 to 20 test n and 3 instead of n and 0xB. With n = 6 the result is 2 and
                // the body may be skipped, while n = 4 gives 0 and the body always runs.
                if ((n and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = K0.i_2.a
                    val sized = androidx.compose.foundation.layout.c_2.a(modifier, v0.E_2.b, v0.E_2.c)
                    val padded = androidx.compose.foundation.layout.a_2.i(sized, this.state as T_2)
                    val arrangement = h0.j_2.e
                    val alignment = K0.a_2.X
                    composer.W(693286680)
                    val columnMeasurePolicy = a0_2.a(arrangement, alignment, composer)
                    composer.W(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val factory = f1.i_2.b
                    val materialized = b0_2.j(padded)
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(f1.i_2.e, columnMeasurePolicy, composer)
                    y0.d_2.X(f1.i_2.d, localMap, composer)
                    val setKeyHash = f1.i_2.f
                    if (composer.O || !(composer.L() == keyHash)) {
                        P.d_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    val updater = y0_2(composer)
                    P.d_2.m(0, materialized, updater, composer, 2058660585)
                    (this.extra as G0.b_2).invoke(h0.b0_2.a_3, composer, 6)
                    // b0.c_2.v receives false, true, false, false: the same sequence that kinds 0
                    // and 18 pass to four separate r calls.
                    b0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            17 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // Reads j from the P1_2 in state on each call and passes it, with extra, to
                    // M1_2.a.
                    val item = (this.state as P1_2).j
                    M1_2.a(item, this.extra as G0.b_2, composer, 0)
                }
                return Unit
            }
            18 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = K0.i_2.a
                    val semantic = l1.l.a(modifier, false, v0.t_2.d)
                    val padded = j0_2.a(semantic, this.state as h0.g0_2)
                    // On API level 33 and above, the base modifier passes through e9.a_2.v. Below
                    // that, padded.l receives the plain base modifier unchanged.
                    val realWidth = if (Build.VERSION.SDK_INT >= 33) {
                        e9.a_2.v(modifier)
                    } else {
                        modifier
                    }
                    val columnModifier = padded.l(realWidth)
                    composer.W(733328855)
                    val columnMeasurePolicy = h0.p_2.c(K0.a_2.a, false, composer)
                    composer.W(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val factory = f1.i_2.b
                    val materialized = b0_2.j(columnModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(f1.i_2.e, columnMeasurePolicy, composer)
                    y0.d_2.X(f1.i_2.d, localMap, composer)
                    val setKeyHash = f1.i_2.f
                    if (composer.O || !(composer.L() == keyHash)) {
                        P.d_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    val updater = y0_2(composer)
                    P.d_2.m(0, materialized, updater, composer, 2058660585)
                    val contentState = this.extra as W_2
                    (contentState.getValue() as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                return Unit
            }
            19 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val arrayList = this.extra as ArrayList<*>
                    val block = this.state as Function3<Any?, Any?, Any?, Any?>
                    // extra, cast to a list, becomes the first argument of the Function3 in state,
                    // followed by the composer and 0.
                    block.invoke(arrayList, composer, 0)
                }
                return Unit
            }
            20 -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // The a field of the y0.S_2 is read on each call and invoked with extra as its
                    // first argument.
                    val content = (this.state as y0.S_2).a
                    content.invoke(this.extra, composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = p1 as y0.p_2
                val n = (p2 as Number).toInt()
                if ((n and 0xB) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // args is a new empty array each time, so z1.a_2.c never receives extra
                    // arguments. Both state and extra must be Strings.
                    val args = arrayOf(*arrayOf<Any?>())
                    z1.a_2.c(this.state as String, this.extra as String, composer, args)
                }
                return Unit
            }
        }
    }
}

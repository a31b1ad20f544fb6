/*
 * Packs many unrelated single-argument callbacks into one Function1 class. The constructor stores
 * a kind number and two untyped captures, receiver and argument. invoke casts p1 and the captures
 * to the types its kind branch expects, then returns either a computed value or Unit. Kinds 0 to
 * 28 have their own branches, and every other value, negatives included, takes the final scroll
 * branch. A capture of the wrong type is not noticed at construction; it fails with
 * ClassCastException only when invoke runs.
 */
package app.ui.lambda

import E1.D_2
import Q0.N_2
import Tg.M_2
import X3.A_2
import X3.F_2
import X3.J_2
import X3.S_2
import Z3.G_2
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.H_2
import b0.U
import app.delegate.B_2
import app.delegate.K_2
import app.delegate.d0_2
import app.delegate.e0_2
import app.delegate.g0_2
import app.delegate.k0_2
import d1.I_2
import d1.V_2
import d1.W_2
import e0.L0_2
import e0.e1_2
import java.util.concurrent.CancellationException
import y0.E_2
import y0.Q0_2

class ComposableLambdaSwitch1 : kotlin.jvm.internal.Lambda<Any?>, Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val context = p1 as Context
                val activity = receiver as H_2?
                // 优先使用宿主的 LayoutInflater
                val layoutInflater = activity?.layoutInflater ?: LayoutInflater.from(context)
                val layout = FrameLayout(context)
                // The factory gets the inflater, a new FrameLayout and false; the FrameLayout is
                // not kept after the call, and the result must be a v6.a_2.
                val binding = (argument as Function3<Any?, Any?, Any?, Any?>)
                    .invoke(layoutInflater, layout, false) as v6.a_2
                val root: View = binding.a
                // The binding is stored as a keyed tag on the root view, and that root is the
                // value this branch returns.
                root.setTag(2131361895, binding)
                root
            }
            1 -> {
                // p1 is combined with the captured K0.l through l, and the combined value is
                // handed to the receiver's w0.
                val modifier = (p1 as K0.l).l(argument as K0.l)
                (receiver as androidx.compose.ui.node.a_2).w0(modifier)
                Unit
            }
            2 -> {
                p1 as E_2?
                val positionProvider = argument as r0.i_2
                val popupLayout = receiver as D_2
                // The position provider is set before m() runs; the branch returns whatever E1.l()
                // returns.
                popupLayout.setPositionProvider(positionProvider)
                popupLayout.m()
                E1.l()
            }
            3 -> {
                p1 as V_2
                val state = receiver as G1.r_2
                val measurables = argument as List<*>
                val frameCache = state.d
                // 首次放置时缓存各子项的帧信息
                if (frameCache.isEmpty()) {
                    // Only widgets whose g0 is an I_2 get an entry, keyed by that g0; when a frame
                    // has a source, its b and c are first refreshed from source.s() and
                    // source.t().
                    for (widget in state.a_3.r0 as ArrayList<L1.d_2>) {
                        val layoutId = widget.g0
                        if (layoutId !is I_2) {
                            continue
                        }
                        val frame = widget.j
                        val source = frame.a
                        if (source != null) {
                            frame.b = source.s()
                            frame.c = source.t()
                            source.s()
                            source.t()
                            frame.a(source.j)
                        }
                        frameCache.put(layoutId, K1.d_2(frame))
                    }
                }
                // An empty measurables list gives lastIndex -1, so nothing is placed; with 3
                // entries the loop visits indices 0, 1 and 2 and returns once nextIndex reaches 3.
                val lastIndex = measurables.size - 1
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        val nextIndex = index + 1
                        val measurable = measurables[index] as I_2
                        // A measurable with no cached frame ends the whole pass, so the
                        // measurables after it in the list are not placed either.
                        val frame = frameCache.get(measurable) as K1.d_2? ?: return Unit
                        var rotation = Float.NaN
                        val naN = Float.NaN.isNaN()
                        val placeables = state.b
                        // Every operand is Float.NaN.isNaN(), which is true, so each measurable is
                        // placed through V_2.e at its cached b and c offsets.
                        if (naN && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                            && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                            && Float.NaN.isNaN() && Float.NaN.isNaN()) {
                            val x = (frameCache.get(measurable) as K1.d_2?)!!.b
                            val y = (frameCache.get(measurable) as K1.d_2?)!!.c
                            // A measurable without a placeable in state.b is skipped, but the loop
                            // still moves on to the next index.
                            val placeable = placeables.get(measurable) as W_2?
                            if (placeable != null) {
                                V_2.e(placeable, Gi.l.k(x, y), 0.0f)
                            }
                        } else {
                            val layerBlock = G1.q_2(frame)
                            val x = (frameCache.get(measurable) as K1.d_2?)!!.b
                            val y = (frameCache.get(measurable) as K1.d_2?)!!.c
                            if (Float.NaN.isNaN()) {
                                rotation = 0.0f
                            }
                            val placeable = placeables.get(measurable) as W_2?
                            if (placeable != null) {
                                V_2.j(placeable, x, y, rotation, layerBlock)
                            }
                        }
                        if (nextIndex > lastIndex) {
                            return Unit
                        }
                        index = nextIndex
                    }
                }
                Unit
            }
            4 -> {
                val name = p1 as rh.f_2
                val owner = receiver as H4.i_2
                // The name is looked up in owner.b; a missing entry makes this branch return null,
                // and only a found entry leads to building a descriptor through Wg.r_2.G.
                val javaField = (owner.b as LinkedHashMap<*, *>)[name] as mh.t_2?
                var descriptor: Wg.r_2? = null
                if (javaField != null) {
                    val context = argument as Gh.j_2
                    descriptor = Wg.r_2.G(
                        (context.Y.a as Eh.i_2).a_3,
                        context,
                        name,
                        owner.d as Hh.i_2,
                        Gh.a_2((context.Y.a as Eh.i_2).a_3, E4.b_2(3, context, javaField)),
                        M_2.R
                    )
                }
                descriptor
            }
            5 -> {
                p1 as V_2
                // Kinds 5 and 17 both call V_2.c with offsets 0, 0 and a z value taken from the
                // argument; they differ only in where that value is read.
                val zIndex = (argument as K0.o_2).p0
                val placeable = receiver as W_2
                V_2.c(placeable, 0, 0, zIndex)
                Unit
            }
            6 -> {
                val scope = p1 as V_2
                // Kinds 6 and 7 both pass the receiver to V_2.k at 0, 0 with a layer block read
                // from the argument and the constant 4.
                val layerBlock = (argument as Q0.l).p0
                V_2.k(scope, receiver as W_2, 0, 0, layerBlock, 4)
                Unit
            }
            7 -> {
                val scope = p1 as V_2
                val layerBlock = (argument as Q0.M_2).G0
                V_2.k(scope, receiver as W_2, 0, 0, layerBlock, 4)
                Unit
            }
            8 -> {
                // Kinds 8 and 9 are identical: p1 is an index into the argument, and the
                // receiver's result for (index, item) is what the branch returns.
                val index = (p1 as Number).toInt()
                val item = (argument as Wh.a_2).get(index)
                (receiver as B6.b_2).invoke(index, item)
            }
            9 -> {
                val index = (p1 as Number).toInt()
                val item = (argument as Wh.a_2).get(index)
                (receiver as B6.b_2).invoke(index, item)
            }
            10 -> {
                // The receiver is called with the item only and its result is dropped; the branch
                // always returns the fixed key string below.
                val index = (p1 as Number).toInt()
                val item = (argument as Wh.a_2).get(index)
                (receiver as T6.I_2).invoke(item)
                "collected_animal_card"
            }
            11 -> {
                val builder = p1 as J_2
                val anim = builder.a
                // The builder's animation fields e and f are reset to 0 whatever type the
                // destination has.
                anim.e = 0
                anim.f = 0
                val destination = receiver as A_2
                // Only an X3.C_2 destination is scanned; any other destination leaves the builder
                // with just the reset above.
                if (destination is X3.C_2) {
                    // The sequence is walked until an entry equals the controller's current b. A
                    // match returns with no pop-up target set, while running out of entries
                    // applies the settings below.
                    val iterator = X3.f_2.d(destination).iterator()
                    do {
                        val hasNext = iterator.hasNext()
                        val controller = argument as F_2
                        if (!hasNext) {
                            // 弹出到导航图的起始目的地
                            val startId = X3.f_2.b(controller.i()).f
                            val popUpToBlock = X3.b_2.w
                            // d gets the start id f from the controller's graph, and g gets the
                            // value a that the popUpTo block wrote into a fresh S_2.
                            builder.d = startId
                            builder.f = false
                            val popUpTo = S_2()
                            popUpToBlock.invoke(popUpTo)
                            builder.f = false
                            builder.g = popUpTo.a
                            return Unit
                        }
                        val entry = iterator.next() as A_2
                        val current = controller.g()
                    } while (entry != current?.b)
                }
                Unit
            }
            12 -> {
                p1 as E_2?
                val controller = receiver as F_2
                val owner = argument as androidx.lifecycle.v_2
                // An unchanged owner leaves everything as is; otherwise the shared observer s is
                // passed to c on the old owner's lifecycle and then to a on the new one.
                if (owner != controller.o) {
                    val previousOwner = controller.o
                    val observer = controller.s
                    previousOwner?.lifecycle?.c(observer)
                    controller.o = owner
                    owner.lifecycle.a(observer)
                }
                // The branch returns a new Y3.r_2 whether or not the owner changed.
                Y3.r_2()
            }
            13 -> {
                p1 as E_2?
                G2.f_2(2, receiver as Q0_2, argument as Y3.i_2)
            }
            14 -> {
                val states = p1 as Z3.m_2?
                val source = states?.d ?: G_2.d
                val mediator = states?.e
                val loadType = receiver as Z3.H_2
                val loading = Z3.F_2.c
                // The ordinal picks which of the three slots gets loading: 0 the first, 1 the
                // second, 2 the third; any other ordinal throws Df.j_2.
                val updated = when (loadType.ordinal) {
                    0 -> G_2.a(source, loading, null, null, 6)
                    1 -> G_2.a(source, null, loading, null, 5)
                    2 -> G_2.a(source, null, null, loading, 3)
                    else -> throw Df.j_2()
                }
                S3.j_2.H(argument as S3.j_2, states, updated, mediator)
            }
            15 -> {
                val index = (p1 as Number).toInt()
                // Same index-and-item pattern as kinds 8 and 9, but on a plain List, so an
                // out-of-range index throws IndexOutOfBoundsException.
                val item = (argument as List<*>)[index]
                (receiver as B6.b_2).invoke(index, item)
            }
            16 -> {
                val event = p1 as MotionEvent
                val actionMasked = event.actionMasked
                val filter = argument as a1.u_2
                // actionMasked 0 is MotionEvent.ACTION_DOWN. Only then is the filter's Boolean
                // result stored, as 2 when it returned true and 3 otherwise; for later actions the
                // result is ignored.
                if (actionMasked == 0) {
                    val onTouchEvent = filter.a
                    val state = if (onTouchEvent.invoke(event) as Boolean) 2 else 3
                    (receiver as Di.i_2).b = state
                } else {
                    val onTouchEvent = filter.a
                    onTouchEvent.invoke(event)
                }
                Unit
            }
            17 -> {
                p1 as V_2
                val zIndex = (argument as b0.C_2).c.k()
                val placeable = receiver as W_2
                V_2.c(placeable, 0, 0, zIndex)
                Unit
            }
            18 -> {
                val segment = p1 as e0_2
                val targetSizes = (receiver as b0.r_2).e
                // A segment end missing from the receiver's e map counts as 0L; for example, a
                // missing initial entry hands A1.k(0) to the transform as the start size.
                val initialState = targetSizes[segment.a()] as Q0_2?
                var targetSize = 0L
                val initialSize = if (initialState != null) (initialState.value as A1.k).a else 0L
                val targetState = targetSizes[segment.c()] as Q0_2?
                if (targetState != null) {
                    targetSize = (targetState.value as A1.k).a
                }
                // A non-null spec from the transform is returned at once; a null transform or a
                // null spec falls back to the c0.d_2.t value built below.
                val sizeTransform = (argument as b0.p_2).b.value as U?
                if (sizeTransform != null) {
                    val spec = sizeTransform.b.invoke(A1.k(initialSize), A1.k(targetSize)) as B_2?
                    if (spec != null) {
                        return spec
                    }
                }
                c0.d_2.t(0.0f, 0.0f, null, 7)
            }
            19 -> {
                p1 as Throwable?
                (receiver as bi.d_2).a_3.removeCallbacks(argument as da.b_2)
                Unit
            }
            20 -> {
                p1 as E_2?
                val state = receiver as K_2
                // Kinds 20, 21 and 23 record the argument in a receiver collection before calling
                // G2.f_2, while kind 22 only calls G2.f_2; the leading number differs per kind.
                val animations = state.a
                val animation = argument as c0.H_2
                animations.b(animation)
                state.b.value = true
                G2.f_2(3, state, animation)
            }
            21 -> {
                p1 as E_2?
                val parent = receiver as k0_2
                val children = parent.i
                val child = argument as k0_2
                children.add(child)
                G2.f_2(4, parent, child)
            }
            22 -> {
                p1 as E_2?
                val parent = receiver as k0_2
                val animation = argument as d0_2
                G2.f_2(5, parent, animation)
            }
            23 -> {
                p1 as E_2?
                val parent = receiver as k0_2
                val animations = parent.h
                val animation = argument as g0_2
                animations.add(animation)
                G2.f_2(6, parent, animation)
            }
            24 -> {
                val cause = p1 as Throwable?
                val completer = receiver as F1.i_2
                if (cause != null) {
                    // Cancellation marks d and cancels future.b; the completer's a, b and c are
                    // cleared only when that cancel call returns true.
                    if (cause is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        // Any other failure is passed to b, while a null cause completes through a
                        // with the argument's k() value.
                        completer.b(cause)
                    }
                } else {
                    completer.a((argument as ai.I_2).k())
                }
                Unit
            }
            25 -> {
                val scope = p1 as f1.F_2
                // In kinds 25 and 26, scope.a() runs before S0.d_2.x0; the two differ in whether
                // the receiver itself or its b field is drawn.
                scope.a()
                S0.d_2.x0(scope, (receiver as Q0.A_2).b, argument as N_2, 0.0f, null, 60)
                Unit
            }
            26 -> {
                val scope = p1 as f1.F_2
                scope.a()
                S0.d_2.x0(scope, receiver as Q0.f_2, argument as N_2, 0.0f, null, 60)
                Unit
            }
            27 -> {
                val result = p1 as g.a_2
                val resultCode = result.a
                // Only result code -1 forwards the code and result.b to the receiver's i().o with
                // V5.f_2.Login.a(); every other code finishes the argument.
                if (resultCode == -1) {
                    (receiver as d6.u_2).i().o(V5.f_2.Login.a(), resultCode, result.b)
                } else {
                    (argument as androidx.fragment.app.M_2).finish()
                }
                Unit
            }
            28 -> {
                p1 as Throwable?
                (receiver as e0.C_2).a.m(argument as e0.F_2)
                Unit
            }
            else -> {
                val delta = (p1 as P0.c_2).a
                val scrollState = receiver as e1_2
                // 反向滚动时先翻转再还原偏移
                val adjusted = if (scrollState.d) P0.c_2.h(-1.0f, delta) else delta
                // The receiver's a gets the argument, the adjusted delta and 2; when d is set,
                // h(-1.0f, …) is applied to the consumed value too before it is wrapped and
                // returned.
                val consumed = scrollState.a(argument as L0_2, adjusted, 2)
                val result = if (scrollState.d) P0.c_2.h(-1.0f, consumed) else consumed
                P0.c_2(result)
            }
        }
    }

    /**
     * kind selects the invoke branch; values outside 0 to 28 take the final branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) : super(1) {
        // Arity 1 goes to Lambda; receiver and argument are stored unchecked and cast only when
        // invoke runs.
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }
}

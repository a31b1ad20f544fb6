/*
 * Runs one user drag against one of three drag targets and feeds each delta to it through an
 * ExpandFloatCallback. The constructor chosen fixes both kind and the matching callback. a then
 * starts the drag on the source with drag source UserInput and a lambda that receives the drag
 * scope. Whatever the inner call returns, a gives back COROUTINE_SUSPENDED when it suspended and
 * Unit otherwise.
 */
package animation.expand;

import d0.g0_2;

import e0.h0_2;
import e0.p0_2;
import e0.r0_2;

public final class ExpandStateUpdater implements r0_2 {
    public final int kind;
    public final h0_2 callback;
    public final Object source;

    public ExpandStateUpdater(ExpandAnimationState expandAnimationState) {
        this.kind = 0;
        this.source = expandAnimationState;
        this.callback = new ExpandFloatCallback(expandAnimationState, 0);
    }

    public ExpandStateUpdater(e0.A_2 anchoredDragController) {
        this.kind = 1;
        this.source = anchoredDragController;
        this.callback = new ExpandFloatCallback(anchoredDragController, 1);
    }

    public ExpandStateUpdater(v0.o_2 anchoredDragState) {
        this.kind = 2;
        this.source = anchoredDragState;
        // Kind 2 here maps to callback kind 3, the ExpandFloatCallback branch that casts to
        // v0.o_2; callback kind 2 would instead cast to e0.K_2.
        this.callback = new ExpandFloatCallback(anchoredDragState, 3);
    }

    @Override
    public final Object a(p0_2 dragScope, e0.i_2 dragContinuation) {
        switch (this.kind) {
            case 0:
                g0_2 dragSource = g0_2.UserInput;
                ExpandUpdateLambda expandUpdateLambda = new ExpandUpdateLambda(dragScope, this, null);
                ExpandAnimationState expandAnimationState = (ExpandAnimationState) this.source;
                // getClass() throws NullPointerException here if the source is null, before any
                // work starts.
                expandAnimationState.getClass();
                // The drag body is wrapped in InAppUtils and run through ai.E_2.j with the
                // caller's continuation; this is where the call may suspend.
                Object result = ai.E_2.j(new InAppUtils(expandAnimationState, dragSource, expandUpdateLambda, null), dragContinuation);
                vg.CoroutineSingletons coroutineSingletons = vg.CoroutineSingletons.COROUTINE_SUSPENDED;
                qg.Unit unit = qg.Unit.INSTANCE;
                // Any non-suspended result, whatever its value, is replaced by Unit.
                if (result != coroutineSingletons) {
                    result = unit;
                }
                return result == coroutineSingletons ? result : unit;
            case 1:
                g0_2 dragSource3 = g0_2.UserInput;
                // The last D4.g_2 argument differs between the two anchored branches, 2 here and 4
                // below; this object and the drag scope are captured.
                D4.g_2 dragLambda = new D4.g_2(this, dragScope, null, 2);
                Object anchoredDragResult = ((e0.A_2) this.source).a(dragSource3, dragLambda, dragContinuation);
                vg.CoroutineSingletons coroutineSingletons2 = vg.CoroutineSingletons.COROUTINE_SUSPENDED;
                qg.Unit unit2 = qg.Unit.INSTANCE;
                if (anchoredDragResult != coroutineSingletons2) {
                    anchoredDragResult = unit2;
                }
                return anchoredDragResult == coroutineSingletons2 ? anchoredDragResult : unit2;
            default:
                g0_2 dragSource5 = g0_2.UserInput;
                D4.g_2 dragLambda2 = new D4.g_2(this, dragScope, null, 4);
                Object anchoredDragResult2 = ((v0.o_2) this.source).a(dragSource5, dragLambda2, dragContinuation);
                vg.CoroutineSingletons coroutineSingletons3 = vg.CoroutineSingletons.COROUTINE_SUSPENDED;
                qg.Unit unit3 = qg.Unit.INSTANCE;
                if (anchoredDragResult2 != coroutineSingletons3) {
                    anchoredDragResult2 = unit3;
                }
                return anchoredDragResult2 == coroutineSingletons3 ? anchoredDragResult2 : unit3;
        }
    }
}

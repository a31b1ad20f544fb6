/*
 * Applies one drag delta to a target chosen by kind. Kind 0 forwards it to
 * ExpandAnimationState.dragTo, and kind 2 passes it to the e0.K_2 function. Kinds 1 and 3 or above
 * let the anchored drag object compute a new offset from the delta, store it, and reset a second
 * value to zero.
 */
package animation.expand;

import e0.h0_2;

public final class ExpandFloatCallback implements h0_2 {
    public final int kind;
    public final Object target;

    public ExpandFloatCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(float delta) {
        switch (this.kind) {
            case 0:
                ((ExpandAnimationState) this.target).dragTo(delta);
                return;
            case 1:
                e0.A_2 anchoredDragController = (e0.A_2) this.target;
                e0.z_2 anchoredDragScopeHolder = anchoredDragController.o;
                // f turns the delta into an offset, which is stored in the holder's controller
                // before its l_2 is reset to 0.
                float offset = anchoredDragController.f(delta);
                e0.A_2 anchoredDragController2 = anchoredDragScopeHolder.a;
                anchoredDragController2.j.m(offset);
                anchoredDragController2.l_2.m(0.0f);
                return;
            case 2:
                ((e0.K_2) this.target).a.invoke(Float.valueOf(delta));
                return;
            default:
                v0.o_2 anchoredDragState = (v0.o_2) this.target;
                v0.n_2 anchoredDragConfig = anchoredDragState.m;
                float offset2 = anchoredDragState.e(delta);
                v0.o_2 anchoredDragState2 = anchoredDragConfig.a;
                anchoredDragState2.i.m(offset2);
                anchoredDragState2.j.m(0.0f);
                return;
        }
    }
}

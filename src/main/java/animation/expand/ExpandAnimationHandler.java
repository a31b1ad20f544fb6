/*
 * Reacts to nested scroll and fling events for one of three targets, chosen by kind. With kind 0
 * the target is an ExpandState whose phase and spring decide how much scroll is taken. With kind
 * 1, pre-scroll takes nothing, post-scroll runs through the ExpandState spring, and flings go to
 * the callback. With any other kind the target is an h1 whose anchored drag state is moved
 * directly. Scroll methods return an offset with zero as its first component and the amount taken
 * as its second; fling methods hand the velocity to the callback and return what they report as
 * consumed.
 */
package animation.expand;

import java.util.Map;

import v0.h1;

public final class ExpandAnimationHandler implements Z0.NestedScrollConnection {
    /**
     * Selects the branch in every method and fixes the runtime type target must have: ExpandState
     * for 0 and 1, h1 otherwise. Each branch casts without checking.
     */
    public final int kind;
    public final Object target;
    /**
     * Receives the fling velocity as a Float; it is invoked only from the two fling methods.
     */
    public final Dg.Function1 callback;

    public ExpandAnimationHandler(int kind, Dg.Function1 callback, Object target) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final long onPreScroll(int source, long available) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Only the single component that P0.c_2.e reads from available is used; the first
                // component of any offset built here is always zero.
                float delta = P0.c_2.e(available);
                ExpandState expandState = (ExpandState) target;
                SheetValue sheetValuePhase = expandState.phase();
                boolean fromUser = H4.f_2.r(source, 1);
                // Once the state is expanded or almost expanded, the spring is left alone and the
                // fixed P0.c_2.b result is returned, whatever the source.
                if (sheetValuePhase == SheetValue.AlmostExpanded || sheetValuePhase == SheetValue.Expanded) {
                    return P0.c_2.b;
                }
                // For a source passing the check against 1, the delta is fed through the spring
                // transform and the transformed value is reported as taken; other sources take
                // nothing.
                if (fromUser) {
                    return h7.f_2.g(0.0f, expandState.spring.transform(delta));
                }
                return P0.c_2.b;
            // Kind 1 never takes scroll before the child does.
            case 1:
                int mode = P0.c_2.e;
                return P0.c_2.b;
            default:
                float delta2 = P0.c_2.e(available);
                // Only negative deltas from a source passing the check against 1 move the sheet
                // here; positive deltas are left for onPostScroll.
                if (delta2 < 0.0f && H4.f_2.r(source, 1)) {
                    h1 sheetState = (h1) target;
                    v0.o_2 anchoredDragState = sheetState.c;
                    float offset = anchoredDragState.e(delta2);
                    y0.Z_2 floatStateHolder = anchoredDragState.i;
                    // A NaN stored offset counts as 0 so the reported difference stays finite. For
                    // example, a stored 100 with e returning 80 stores 80 and reports -20.
                    float offset2 = Float.isNaN(floatStateHolder.k()) ? 0.0f : floatStateHolder.k();
                    floatStateHolder.m(offset);
                    return h7.f_2.g(0.0f, offset - offset2);
                }
                return P0.c_2.b;
        }
    }

    @Override
    public final Object onPostFling(long consumed, long available, ug.Continuation frame) {
        switch (this.kind) {
            case 0:
                SheetValue sheetValuePhase = ((ExpandState) this.target).phase();
                // An expanded state, or an almost expanded one flung with negative velocity, skips
                // the callback and reports A1.p_2.b. Every other case hands the velocity to the
                // callback and reports all of available.
                if (sheetValuePhase == SheetValue.Expanded) {
                    return new A1.p_2(A1.p_2.b);
                }
                float velocity = A1.p_2.c(available);
                if (sheetValuePhase == SheetValue.AlmostExpanded && velocity < 0.0f) {
                    return new A1.p_2(A1.p_2.b);
                }
                this.callback.invoke(Float.valueOf(velocity));
                return new A1.p_2(available);
            // Kinds 1 and above always forward the velocity and report all of available as
            // consumed.
            case 1:
                float velocity2 = A1.p_2.c(available);
                this.callback.invoke(Float.valueOf(velocity2));
                return new A1.p_2(available);
            default:
                float velocity3 = A1.p_2.c(available);
                this.callback.invoke(Float.valueOf(velocity3));
                return new A1.p_2(available);
        }
    }

    @Override
    public final long onPostScroll(int source, long consumed, long available) {
        switch (this.kind) {
            case 0:
                if (!H4.f_2.r(source, 1)) {
                    return P0.c_2.b;
                }
                ExpandState expandState = (ExpandState) this.target;
                SheetValue sheetValuePhase = expandState.phase();
                // Expanded takes nothing, and almost expanded takes nothing for a negative
                // leftover. Otherwise the leftover passes through the spring transform, so the
                // spring absorbs what the child did not use.
                return sheetValuePhase == SheetValue.Expanded ? P0.c_2.b : (sheetValuePhase == SheetValue.AlmostExpanded && P0.c_2.e(available) < 0.0f) ? P0.c_2.b : h7.f_2.g(0.0f, expandState.spring.transform(P0.c_2.e(available)));
            case 1:
                // Unlike kind 0 there is no phase check: every leftover from a source passing the
                // check against 1 goes through the spring.
                if (H4.f_2.r(source, 1)) {
                    return h7.f_2.g(0.0f, ((ExpandState) this.target).spring.transform(P0.c_2.e(available)));
                }
                return P0.c_2.b;
            default:
                // Here leftovers of either sign move the anchored drag state, with the same
                // NaN-as-zero difference as in onPreScroll.
                if (!H4.f_2.r(source, 1)) {
                    return P0.c_2.b;
                }
                v0.o_2 anchoredDragState = ((h1) this.target).c;
                float offset = anchoredDragState.e(P0.c_2.e(available));
                y0.Z_2 floatStateHolder = anchoredDragState.i;
                float offset2 = Float.isNaN(floatStateHolder.k()) ? 0.0f : floatStateHolder.k();
                floatStateHolder.m(offset);
                return h7.f_2.g(0.0f, offset - offset2);
        }
    }

    @Override
    public final Object onPreFling(long available, ug.Continuation frame) {
        switch (this.kind) {
            case 0:
                float velocity = A1.p_2.c(available);
                ExpandState expandState = (ExpandState) this.target;
                float currentValue = expandState.spring.currentValue();
                SheetValue sheetValuePhase = expandState.phase();
                if (sheetValuePhase == SheetValue.Expanded) {
                    return new A1.p_2(A1.p_2.b);
                }
                // Unlike onPostFling, zero velocity also stops here when the state is almost
                // expanded.
                if (sheetValuePhase == SheetValue.AlmostExpanded && velocity <= 0.0f) {
                    return new A1.p_2(A1.p_2.b);
                }
                // The callback fires only for a negative velocity while the spring is above its
                // target. For example, current 300, target 125 and velocity -500 invoke it with
                // -500 and report all of available; otherwise A1.p_2.b is reported.
                if (velocity < 0.0f && currentValue > ((Number) expandState.spring.target.getValue()).floatValue()) {
                    this.callback.invoke(Float.valueOf(velocity));
                } else {
                    available = A1.p_2.b;
                }
                return new A1.p_2(available);
            case 1:
                float velocity2 = A1.p_2.c(available);
                // Only negative velocities are forwarded, but A1.p_2.b is reported either way.
                if (velocity2 < 0.0f) {
                    this.callback.invoke(Float.valueOf(velocity2));
                }
                return new A1.p_2(A1.p_2.b);
            default:
                float velocity3 = A1.p_2.c(available);
                float offset = ((h1) this.target).c.f();
                // anchorValue is whatever rg.o_2.i1 picks from the anchor map's values, or NaN
                // when it gives null. Any comparison with NaN is false, so without an anchor the
                // callback never fires.
                Float anchor = (Float) rg.o_2.i1((Iterable) ((Map) ((h1) this.target).c.d().a).values());
                float anchorValue = anchor != null ? anchor.floatValue() : Float.NaN;
                if (velocity3 < 0.0f && offset > anchorValue) {
                    this.callback.invoke(Float.valueOf(velocity3));
                } else {
                    available = A1.p_2.b;
                }
                return new A1.p_2(available);
        }
    }
}

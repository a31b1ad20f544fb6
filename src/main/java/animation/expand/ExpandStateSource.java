/*
 * Computes derived values of an ExpandAnimationState on demand, with kind choosing which one. Kind
 * 0 gives the current value, kind 1 the progress fraction between the current and target anchors,
 * kind 2 the smallest offset, and other kinds the largest. Each call reads the state afresh and
 * keeps nothing between calls.
 */
package animation.expand;

import java.util.Iterator;
import java.util.Map;

import y0.d0_2;

public final class ExpandStateSource implements Dg.Function0 {
    public final int kind;
    public final ExpandAnimationState state;

    public ExpandStateSource(ExpandAnimationState expandAnimationState, int kind) {
        this.kind = kind;
        this.state = expandAnimationState;
    }

    @Override
    public final Object invoke() {
        Float f;
        switch (this.kind) {
            case 0:
                // Falls back to a value derived from the current fraction when none is set.
                ExpandAnimationState state = this.state;
                Object value = state.valueState.getValue();
                if (value == null) {
                    Float progress = state.currentFraction();
                    d0_2 currentState = state.currentState;
                    // With a fraction available, interpolate receives that fraction, 0 and the
                    // current state value; with none, the current state value is returned as is.
                    value = progress != null ? state.interpolate(progress.floatValue(), 0.0f, currentState.getValue()) : currentState.getValue();
                }
                return value;
            case 1:
                // Fraction of the way from the current anchor to the target anchor.
                ExpandAnimationState state2 = this.state;
                Float currentAnchor = (Float) state2.anchors().get(state2.currentState.getValue());
                float fraction = 0.0f;
                // A missing anchor for either state counts as 0.
                float currentOffset = currentAnchor != null ? currentAnchor.floatValue() : 0.0f;
                Float targetAnchor = (Float) state2.anchors().get(state2.targetState.getValue());
                float distance = (targetAnchor != null ? targetAnchor.floatValue() : 0.0f) - currentOffset;
                // A distance within 1e-6 counts as arrived and gives 1. Otherwise the fraction is
                // clamped to 0..1: anchors 0 and 100 at position 25 give 0.25, and position -3
                // gives 0.
                if (Math.abs(distance) > 1.0E-6f) {
                    float position = (state2.position() - currentOffset) / distance;
                    fraction = position < 1.0E-6f ? 0.0f : position > 0.999999f ? 1.0f : position;
                } else {
                    fraction = 1.0f;
                }
                return Float.valueOf(fraction);
            case 2:
                Iterator iterator = ((Iterable) ((Map) this.state.offsetsState.getValue()).entrySet()).iterator();
                // An empty offsets map yields negative infinity rather than null.
                if (!iterator.hasNext()) {
                    f = null;
                } else {
                    // The first entry seeds the running minimum, so no sentinel value is needed.
                    float min = ((Number) ((Map.Entry) iterator.next()).getValue()).floatValue();
                    while (iterator.hasNext()) {
                        min = Math.min(min, ((Number) ((Map.Entry) iterator.next()).getValue()).floatValue());
                    }
                    f = Float.valueOf(min);
                }
                return Float.valueOf(f != null ? f.floatValue() : Float.NEGATIVE_INFINITY);
            default:
                Iterator iterator2 = ((Iterable) ((Map) this.state.offsetsState.getValue()).entrySet()).iterator();
                // An empty map gives positive infinity, mirroring the minimum case.
                if (!iterator2.hasNext()) {
                    f = null;
                } else {
                    float max = ((Number) ((Map.Entry) iterator2.next()).getValue()).floatValue();
                    while (iterator2.hasNext()) {
                        max = Math.max(max, ((Number) ((Map.Entry) iterator2.next()).getValue()).floatValue());
                    }
                    f = Float.valueOf(max);
                }
                return Float.valueOf(f != null ? f.floatValue() : Float.POSITIVE_INFINITY);
        }
    }
}

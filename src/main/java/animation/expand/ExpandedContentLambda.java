/*
 * Re-runs the android.support.v4.media.session.b_2.g composable with every value captured at
 * construction, given only a composer and an int. The state factory, scroll state, shape,
 * durations, alpha, offset, content, transition and overlay pass through unchanged.
 */
package animation.expand;

import h0.g0_2;

import v0.h1;

public final class ExpandedContentLambda implements Dg.Function2 {
    public final Dg.Function0 stateFactory;
    public final boolean expanded;
    public final K0.l modifier;
    public final h1 scrollState;
    public final Q0.L_2 shape;
    public final long enterDuration;
    public final long exitDuration;
    public final float alpha;
    public final long offset;
    public final Dg.Function2 content;
    public final g0_2 transition;
    public final G0.b_2 overlay;
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;

    public ExpandedContentLambda(boolean expanded, Dg.Function0 stateFactory, K0.l modifier,
                                 h1 scrollState, Q0.L_2 shape, long enterDuration, long exitDuration,
                                 float alpha, long offset, Dg.Function2 content, g0_2 transition,
                                 G0.b_2 overlay, int flags, int changedFlags, int defaultFlags) {
        this.expanded = expanded;
        this.stateFactory = stateFactory;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.shape = shape;
        this.enterDuration = enterDuration;
        this.exitDuration = exitDuration;
        this.alpha = alpha;
        this.offset = offset;
        this.content = content;
        this.transition = transition;
        this.overlay = overlay;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        y0.p_2 currentComposer = (y0.p_2) composer;
        ((Integer) changed).getClass();
        // The incoming int is only cast, so null or a non-Integer throws, and its value is not
        // used. Only flags gets bit 0 set before y0.d_2.b0, for example 2 becomes 3; changedFlags
        // is converted as is, and defaultFlags is passed raw.
        int updatedFlags = y0.d_2.b0(this.flags | 1);
        int updatedFlags1 = y0.d_2.b0(this.changedFlags);
        // Argument order must match the target's parameters, with the composer placed before the
        // three flag words.
        android.support.v4.media.session.b_2.g(this.expanded, this.stateFactory, this.modifier, this.scrollState, this.shape, this.enterDuration, this.exitDuration, this.alpha, this.offset, this.content, this.transition, this.overlay, currentComposer, updatedFlags, updatedFlags1, this.defaultFlags);
        return qg.Unit.INSTANCE;
    }
}

/*
 * Holds the mutable values for a scroll animation: four object states that each start at a zero
 * DpValue under the DEFAULT mutation policy, plus a float state that starts at 0.
 */
package app.animal2;

import state.ComposeScaffold;
import state.FloatStateHolder;
import state.MutableState2;
import state.MutationPolicy;

import units.DpValue;

public final class ScrollAnimationState {
    public final MutableState2 scrollOffset;
    public final MutableState2 velocity;
    public final MutableState2 dragOffset;
    public final MutableState2 fling;
    public final FloatStateHolder progress;

    public ScrollAnimationState() {
        DpValue dpValue = new DpValue(0);
        MutationPolicy policy = MutationPolicy.DEFAULT;
        // scrollOffset reuses the DpValue built above, while each of the other three states gets
        // its own new zero DpValue.
        this.scrollOffset = ComposeScaffold.mutableStateOf(dpValue, policy);
        this.velocity = ComposeScaffold.mutableStateOf(new DpValue(0), policy);
        this.dragOffset = ComposeScaffold.mutableStateOf(new DpValue(0), policy);
        this.fling = ComposeScaffold.mutableStateOf(new DpValue(0), policy);
        this.progress = ComposeScaffold.mutableFloatStateOf(0.0f);
    }
}

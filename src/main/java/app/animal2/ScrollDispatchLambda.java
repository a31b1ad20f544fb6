/*
 * Replays one of three composable calls, chosen by kind. Kind 0 calls CountLabel, kind 1 calls
 * PositionIndicator, and any other value calls PageIndicator. Each call receives the same position
 * and flag, plus flags recomputed from the delay field.
 */
package app.animal2;

import androidx.compose.runtime.Composer;

import components.PositionIndicatorKt;

import indicators.PageIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import state.ComposeScaffold;

public final class ScrollDispatchLambda implements Function2 {
    public final int kind;
    public final int position;
    public final boolean flag;
    public final int delay;

    /**
     * The four-argument constructor takes kind explicitly.
     */
    public ScrollDispatchLambda(int position, int delay, int kind, boolean flag) {
        this.kind = kind;
        this.position = position;
        this.flag = flag;
        this.delay = delay;
    }

    /**
     * The three-argument constructor fixes kind at 1, so invoke always calls PositionIndicator.
     */
    public ScrollDispatchLambda(int position, int delay, boolean flag) {
        this.kind = 1;
        this.flag = flag;
        this.position = position;
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0:
                changed.getClass();
                // The delay field is used here as the changed flags: bit 0 is set, and the result
                // goes through updateChangedFlags.
                AnimalItemKt.CountLabel(this.position, ComposeScaffold.updateChangedFlags(this.delay | 1), composer, this.flag);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                PositionIndicatorKt.PositionIndicator(this.position, ComposeScaffold.updateChangedFlags(this.delay | 1), composer, this.flag);
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, the default branch unboxes the Integer. In every
                // branch its value is ignored.
                changed.intValue();
                PageIndicatorKt.PageIndicator(this.position, ComposeScaffold.updateChangedFlags(this.delay | 1), composer, this.flag);
                return Unit.INSTANCE;
        }
    }
}

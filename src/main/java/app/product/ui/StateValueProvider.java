/*
 * Supplies a current value from an AnimationHolder by kind. Kind 0 gives the pager's current page
 * as an Integer, 1 pairs the float state with valueState in a lang.Range, and any other kind
 * returns promptState as a PromptState.
 */
package app.product.ui;

import app.prompt.PromptState;

public final class StateValueProvider implements functions.Function0 {
    public final int kind;
    public final animation.AnimationHolder holder;

    public StateValueProvider(animation.AnimationHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.holder.pagerState.getCurrentPage());
            case 1:
                animation.AnimationHolder animationHolder = this.holder;
                // floatState must hold a Number; it is unboxed and reboxed as a Float before
                // pairing.
                return new lang.Range(Float.valueOf(((Number) animationHolder.floatState.getValue()).floatValue()), animationHolder.valueState.getValue());
            default:
                return (PromptState) this.holder.promptState.getValue();
        }
    }
}

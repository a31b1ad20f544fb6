/*
 * Wraps one call to CollectionContent.ContentBody as a Function2 of a Composer and changed flags.
 * It forwards the captured state, the selection data, the two PaymentItemList handlers, enabled,
 * the modifier and the two Function1 callbacks.
 */
package app.animal6;

import functions.Function1;
import functions.Function2;
import items.PaymentItemList;
import selection.AnimalSelectionState;
import progress.ProgressState;
import ui.Logger2;
import runtime.ComposeScaffold;
import runtime.Composer;
import core.Settings2;

/**
 * Composable callback that shows the collection content with the captured arguments.
 */
public final class ScreenLambda implements Function2 {

    public final ProgressState  state;
    public final AnimalSelectionState data;
    public final PaymentItemList onClick;
    public final PaymentItemList  onLongClick;
    public final boolean enabled;
    public final Logger2 modifier;
    public final Function1  onSwipe;
    public final Function1  onDismiss;
    /**
     * invoke turns this value into the changed-flags argument after setting bit 0; for example, 4
     * becomes 5 before updateChangedFlags.
     */
    public final int count;

    /**
     * Passed to ContentBody unchanged as its final argument.
     */
    public final int flags;

    public ScreenLambda(
            ProgressState state, AnimalSelectionState data,  PaymentItemList onClick, PaymentItemList onLongClick, boolean enabled, Logger2 modifier, Function1   onSwipe, Function1   onDismiss, int count,int flags
    ) {
        this.state  =state;
        this.data = data;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onSwipe = onSwipe;
        this.onDismiss = onDismiss;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer2, Object changedFlags) {


        final Composer composer1 = (Composer) composer2;
        ((Integer) changedFlags).getClass();

        // The incoming changed flags above are only cast-checked, so anything but an Integer
        // throws ClassCastException; they never reach ContentBody.
        final int iUpdateChangedFlags = ComposeScaffold.updateChangedFlags(count | 1);
        Function1 function1 = this.onDismiss;


        CollectionContent.ContentBody(state, data, this.onClick, this.onLongClick, enabled, modifier, onSwipe, function1, composer1, iUpdateChangedFlags, flags);

        return Settings2.INSTANCE;
    }
}

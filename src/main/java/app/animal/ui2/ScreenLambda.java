/*
 * Stores the arguments of one ActionSheets.ActionSheetFull call and repeats that call, with the
 * same values, whenever it is invoked with a Composer.
 */
package app.animal.ui2;

import spec.ModifierSpec;

import shared.ActionSheets;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import core.Settings2;

import runtime.Composer;
import runtime.ComposeScaffold;

public final class ScreenLambda implements Function2 {
    public final CheckoutState container;
    public final Function0 content;
    public final Function0 icon;
    public final String label;
    public final int iconResId;
    public final int flags;
    public final Function1 onClick;
    public final Function1 onDismiss;
    public final Function1 onRetry;
    public final ModifierSpec onShowMore;

    /**
     * The three Function1 values become onClick, onRetry and onDismiss in order, and the two
     * Function0 values become content and icon.
     */
    public ScreenLambda(CheckoutState checkoutState, ModifierSpec modifierSpec, String str, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, int i, int i2) {
        this.container = checkoutState;
        this.onShowMore = modifierSpec;
        this.label = str;
        this.onClick = function1;
        this.onRetry = function12;
        this.onDismiss = function13;
        this.content = function0;
        this.icon = function02;
        this.iconResId = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // iconResId acts as the first flags mask, with its lowest bit set before
        // updateChangedFlags; flags goes through unchanged as the final argument.
        ActionSheets.ActionSheetFull(this.container, this.onShowMore, this.label, this.onClick, this.onRetry, this.onDismiss, this.content, this.icon, composer, ComposeScaffold.updateChangedFlags(this.iconResId | 1), this.flags);
        return Settings2.INSTANCE;
    }
}

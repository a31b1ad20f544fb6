/*
 * Replays one of two composable calls with captured arguments when invoked with a Composer: kind 0
 * draws AppUtils.PhoneScreen and kind 1 draws AuthComponents.ActionButton. Each constructor fixes
 * its kind, so the shared object fields hold the types that branch casts to.
 */
package app.auth.phone;

import app.ui.util.AppUtils;

import androidx.compose.runtime.Composer;

import components.AuthComponents;
import compose.ComposeScaffold;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.ViewModifier;

public final class ComposableLambda implements Function2 {
    public final int kind;
    public final Object $shouldShow;
    public final Object $onClick;
    public final boolean $value;
    public final boolean $forceVisible;
    public final Function0 $onDismiss;
    public final int $$changed;

    /**
     * For kind 1 the modifier and label go into $shouldShow and $onClick, which branch 1 casts
     * back to ViewModifier and String.
     */
    public ComposableLambda(ViewModifier modifier, String label, boolean z, boolean z2, Function0 function0, int i) {
        this.kind = 1;
        this.$shouldShow = modifier;
        this.$onClick = label;
        this.$value = z;
        this.$forceVisible = z2;
        this.$onDismiss = function0;
        this.$$changed = i;
    }

    /**
     * For kind 0 $shouldShow holds the Function1 and $onClick the second Function0, which is
     * passed after $onDismiss in PhoneScreen's argument order.
     */
    public ComposableLambda(boolean z, boolean z2, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.$value = z;
        this.$forceVisible = z2;
        this.$shouldShow = function1;
        this.$onDismiss = function0;
        this.$onClick = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Sets the lowest bit of the saved mask before ComposeScaffold.changedFlags, so a
                // saved 4 becomes 5; the second invoke argument is unused.
                int changed = ComposeScaffold.changedFlags(this.$$changed | 1);
                AppUtils.PhoneScreen(this.$value, this.$forceVisible, (Function1) this.$shouldShow, this.$onDismiss, (Function0) this.$onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ComposeScaffold.changedFlags(this.$$changed | 1);
                boolean forceVisible = this.$forceVisible;
                Function0 onDismiss = this.$onDismiss;
                AuthComponents.ActionButton((ViewModifier) this.$shouldShow, (String) this.$onClick, this.$value, forceVisible, onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Replays one composable call that takes a single Function1 and a flags mask, chosen by kind: 0
 * for ActionSheets.ActionSheet, 1 for ActionLabels.ActionLabel, and any other value for
 * DensityUnits.Label.
 */
package app.animal.ui2;

import app.text.compose.DensityUnits;

import com.bumptech.glide.ActionLabels;

import shared.ActionSheets;

import functions.Function1;
import functions.Function2;

import core.Settings2;

import runtime.Composer;
import runtime.ComposeScaffold;

public final class ActionLambda implements Function2 {
    public final int kind;
    public final Function1 action;
    public final int flags;

    /**
     * Note the parameter order: the mask comes second and the kind comes last.
     */
    public ActionLambda(Function1 function1, int i, int i2) {
        this.kind = i2;
        this.action = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (i) {
            case 0:
                integer.intValue();
                // Each branch sets the lowest bit of flags before updateChangedFlags; the boxed
                // second argument is only unboxed or null-checked.
                ActionSheets.ActionSheet(this.action, composer, ComposeScaffold.updateChangedFlags(this.flags | 1));
                return Settings2.INSTANCE;
            case 1:
                integer.getClass();
                ActionLabels.ActionLabel(this.action, composer, ComposeScaffold.updateChangedFlags(this.flags | 1));
                return Settings2.INSTANCE;
            default:
                integer.getClass();
                DensityUnits.Label(this.action, composer, ComposeScaffold.updateChangedFlags(this.flags | 1));
                return Settings2.INSTANCE;
        }
    }
}

/*
 * Replays a composable that takes an icon resource, a flags mask, a Function0 and a modifier,
 * picked by kind: 0 for ActionSheets.ActionSheetRow, 1 for Toolbars.Toolbar, and any other value
 * for DensityUtil.Tooltip. All three calls receive the arguments in the same order.
 */
package app.animal.ui2;

import ui.Logger2;

import shared.ActionSheets;

import toolbar.Toolbars;

import density.DensityUtil;

import functions.Function0;
import functions.Function2;

import core.Settings2;

import runtime.Composer;
import runtime.ComposeScaffold;

public final class ButtonLambda implements Function2 {
    public final int kind;
    public final Function0 action;
    public final int flags;
    public final int iconRes;
    public final Logger2 modifier;

    /**
     * The third int is the kind, so for example (icon, mask, 2, action, modifier) selects the
     * Tooltip branch.
     */
    public ButtonLambda(int i, int i2, int i3, Function0 function0, Logger2 logger2) {
        this.kind = i3;
        this.modifier = logger2;
        this.iconRes = i;
        this.action = function0;
        this.flags = i2;
    }

    /**
     * Without a kind argument, this lambda always uses kind 1, the Toolbar branch.
     */
    public ButtonLambda(int i, int i2, Function0 function0, Logger2 logger2) {
        this.kind = 1;
        this.iconRes = i;
        this.action = function0;
        this.modifier = logger2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Function0 function0 = this.action;
        Logger2 logger2 = this.modifier;
        int i2 = this.iconRes;
        switch (i) {
            case 0:
                // flags gets its lowest bit set before updateChangedFlags.
                ActionSheets.ActionSheetRow(i2, ComposeScaffold.updateChangedFlags(this.flags | 1), function0, logger2, composer);
                return Settings2.INSTANCE;
            case 1:
                Toolbars.Toolbar(i2, ComposeScaffold.updateChangedFlags(this.flags | 1), function0, logger2, composer);
                return Settings2.INSTANCE;
            default:
                DensityUtil.Tooltip(i2, ComposeScaffold.updateChangedFlags(this.flags | 1), function0, logger2, composer);
                return Settings2.INSTANCE;
        }
    }
}

/*
 * Two-mode composable callback chosen by constructor. The first constructor sets kind 0 and
 * renders TextFieldKt.PasswordField; the second sets kind 1 and renders Widgets.UserActionRow. The
 * shared fields hold different types in each mode, so the casts in invoke only hold because kind
 * always matches the constructor that filled them.
 */
package app.ui.compose;

import compose.ChangedFlags;
import compose.Composer;

import functions.Function0;
import functions.Function2;

import profile.UserData;

import runtime.Settings2;

import text.TextStyleSpec;

import ui.Modifier;

import widgets.Widgets;

public final class ButtonComposable implements Function2 {
    public final Object target;
    public final Object payload;
    /**
     * Holds a TextStyleSpec for kind 0 and a Function0 for kind 1.
     */
    public final Object extra;
    public final Function0 action;
    public final boolean enabled;
    public final int changed;

    public final int kind;

    public ButtonComposable(CoreInstanceUtils coreInstanceUtils, String string, TextStyleSpec textStyleSpec, boolean enabled, Function0 action, int changed) {
        this.kind = 0;
        this.target = coreInstanceUtils;
        this.payload = string;
        this.extra = textStyleSpec;
        this.enabled = enabled;
        this.action = action;
        this.changed = changed;
    }

    public ButtonComposable(Modifier modifier, UserData userData, boolean enabled, Function0 action, Function0 extra, int changed) {
        this.kind = 1;
        this.target = modifier;
        this.payload = userData;
        this.enabled = enabled;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                // The Number cast of p1 is evaluated and its value dropped, so a non-Number second
                // argument still fails with a ClassCastException.
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();

                // OR 1 sets the lowest bit before the update; for example changed 6 becomes 7.
                int flags = ChangedFlags.update(this.changed | 1);
                TextFieldKt.PasswordField((CoreInstanceUtils) this.target, (String) this.payload, (TextStyleSpec) this.extra, this.enabled, this.action, composer, flags);
                return Settings2.INSTANCE;
            }
            // Every kind other than 0 lands here, although only 0 and 1 are ever set.
            default: {
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();

                int flags = ChangedFlags.update(this.changed | 1);
                Function0 function0 = this.action;
                Function0 function02 = (Function0) this.extra;
                Widgets.UserActionRow((Modifier) this.target, (UserData) this.payload, this.enabled, function0, function02, composer2, flags);
                return Settings2.INSTANCE;
            }
        }
    }
}

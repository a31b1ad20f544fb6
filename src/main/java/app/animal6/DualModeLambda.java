/*
 * Adapts one of two composable calls to a Function2 that takes a Composer and changed flags. The
 * constructor used fixes the mode. invoke then renders either a profile image from a String or a
 * ComposeHelper view driven by a Function0, passing the captured position values, modifier and
 * flags.
 */
package app.animal6;

import functions.Function0;
import functions.Function2;
import app.ui.util.AppUtils;
import widgets.ComposeHelper;
import ui.Logger2;
import runtime.ComposeScaffold;
import runtime.Composer;
import core.Settings2;

/**
 * Composable callback with two modes: mode 0 holds a String as content,
 * mode 1 holds a {@link Function0}.
 */
public final class DualModeLambda implements Function2 {

    /**
     * Set only by the constructors: 1 for the Function0 form and 0 for the String form; invoke
     * handles every non-zero value the way it handles 1.
     */
    public final int mode;
    public final Logger2 modifier;
    public final int x;
    public final int y;
    public final Object content;
    public final int flags;

    public DualModeLambda(
            int x, int y, int flags, Function0 state,Logger2 modifier
    ) {
        mode = 1;
        this.modifier = modifier;
        this.x = x;
        this.y = y;
        this.content = state;
        this.flags = flags;
    }

    public DualModeLambda(
           String content, int x,  int y,Logger2 modifier, int flags
    ) {
        mode = 0;
        this.content = content;
        this.x = x;
        this.y = y;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags1) {
        switch (mode) {
            case 0:
                final Composer composer2 = (Composer) composer;
                ((Integer) changedFlags1).getClass();
                // The incoming flags are only cast-checked, so a non-Integer throws
                // ClassCastException; the captured flags, with bit 0 set, are what reach
                // updateChangedFlags.
                final int iUpdateChangedFlags2 = ComposeScaffold.updateChangedFlags(flags | 1);
                int y = this.y;
                Logger2 logger2 = this.modifier;
                AppUtils.ProfileImage((String) content, x, y, logger2, composer2, iUpdateChangedFlags2);

                return Settings2.INSTANCE;

            default:

                final Composer composer1 = (Composer) composer;
                ((Integer) changedFlags1).getClass();
                final int iUpdateChangedFlags = ComposeScaffold.updateChangedFlags(flags | 1);
                int n1 = this.y;

                // content is cast back to Function0 here, which is the type the mode-1 constructor
                // stored.
                ComposeHelper.render( this.modifier ,x,n1,  (Function0) content,composer1, iUpdateChangedFlags);
                return Settings2.INSTANCE;
        }

    }
}

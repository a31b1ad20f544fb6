/*
 * Declares three R0_2 locals whose defaults come from DefaultValueSupplier with the arguments 22,
 * 23 and 24. It also has a helper that throws when a named local is absent.
 */
package app.core;

import app.profile.DefaultValueSupplier;
import y0.R0_2;

public abstract class CompositionLocals {

    public static final R0_2 LOCAL_ONE = new R0_2 (
            new DefaultValueSupplier(22)
    );

    public static final R0_2 LOCAL_TWO = new R0_2 (
            new DefaultValueSupplier(23)
    );

    public static final R0_2 LOCAL_THREE = new R0_2 (
            new DefaultValueSupplier(24)
    );

    /**
     * Always throws; for the name "theme" the message reads "CompositionLocal theme not present".
     */
    public static final void error(String name) {
        throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
    }
}

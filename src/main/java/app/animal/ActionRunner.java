/*
 * Bundles a scope, a boolean state holder and a sheet state so that a single no-argument invoke
 * runs one of two actions picked by kind. Kind 0 sets the flag to true and hands a
 * SheetShowCoroutine built on the sheet state to ai.E_2.y with the scope. Every other kind sets
 * the flag to false and hands over a LocationSyncCoroutine instead.
 */
package app.animal;

public final class ActionRunner implements Dg.a_2 {
    /**
     * Selects the branch: 0 takes the show path, and any other value, such as 1 or -1, takes the
     * location sync path.
     */
    public final int kind;

    public final fi.e_2 scope;

    public final animation.expand.E_2 state;

    public final y0.W_2 flag;

    public ActionRunner(final fi.e_2 scope,
                        final y0.W_2 flag, final animation.expand.E_2 state, final int kind) {
        this.kind = kind;
        this.scope = scope;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                final float placeholderSize = AnimalScreen.PlaceholderSize;
                // The flag is written before ai.E_2.y is called, so it already holds true when the
                // coroutine object is handed over.
                flag.setValue(Boolean.TRUE);
                final SheetShowCoroutine cor = new SheetShowCoroutine(state, null);
                ai.E_2.y(scope,
                        null,
                        null,
                        cor,
                        3);
                return qg.C_2.a;
            }
            default: {
                final float placeholderSize = AnimalScreen.PlaceholderSize;
                flag.setValue(Boolean.FALSE);
                final LocationSyncCoroutine cor = new LocationSyncCoroutine(state, null);
                ai.E_2.y(scope,
                        null,
                        null,
                        cor,
                        3);
                return qg.C_2.a;
            }
        }
    }
}

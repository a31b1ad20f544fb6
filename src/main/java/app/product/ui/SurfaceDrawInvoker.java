/*
 * Stores the two booleans, the int and the two callbacks of one ToggleControl call, and repeats
 * the call with the composer passed to invoke, returning lang.Settings2.INSTANCE.
 */
package app.product.ui;

public final class SurfaceDrawInvoker implements functions.Function2 {
    public final boolean visible;
    public final boolean enabled;
    public final int alpha;
    public final functions.Function0 onClick;
    public final functions.Function0 onLongClick;
    public final int flags;

    public SurfaceDrawInvoker(boolean visible, boolean enabled, int alpha, functions.Function0 onClick, functions.Function0 onLongClick, int flags) {
        this.visible = visible;
        this.enabled = enabled;
        this.alpha = alpha;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The preceding unboxing throws unless changed is an Integer, and its value is then
        // dropped. flags gets bit 0 set before updateChangedFlags.
        widgets.ControlsKt.ToggleControl(this.visible, this.enabled, this.alpha, this.onClick, this.onLongClick, (runtime.Composer) composer, runtime.ComposeScaffold.updateChangedFlags(this.flags | 1));
        return lang.Settings2.INSTANCE;
    }
}

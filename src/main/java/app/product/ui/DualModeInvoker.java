/*
 * Repeats one of two composable calls from stored arguments: the first constructor prepares a
 * LabeledButton call and the second an AnimatedRow call, and both fill the same untyped fields.
 * invoke reads mode and casts payload, modifier and callback back to the types that constructor
 * stored, so each of those fields holds a different kind of value per mode.
 */
package app.product.ui;

public final class DualModeInvoker implements functions.Function2 {
    // Tells which constructor filled the fields and so which composable invoke() calls.
    public final int mode;
    public final boolean enabled;
    public final int width;
    public final int height;
    /**
     * Holds the label String in mode 0 and a LayoutSpec in mode 1.
     */
    public final Object payload;
    /**
     * Holds a Logger2 in mode 0 and a LayoutAlignment in mode 1.
     */
    public final Object modifier;
    /**
     * Holds the Function0 click handler in mode 0 and the ComposableLambda content in mode 1.
     */
    public final lang.FunctionBase callback;

    public DualModeInvoker(int width, int height, functions.Function0 onClick, ui.Logger2 modifier, String label, boolean enabled) {
        this.mode = 0;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.payload = label;
        this.modifier = modifier;
        this.callback = onClick;
    }

    public DualModeInvoker(boolean enabled, foundation.LayoutSpec layoutSpec, foundation.LayoutAlignment layoutAlignment, composable.ComposableLambda content, int width, int height) {
        this.mode = 1;
        this.enabled = enabled;
        this.payload = layoutSpec;
        this.modifier = layoutAlignment;
        this.callback = content;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                ((Integer) changed).getClass();
                // In this mode height is the flag word: it gets bit 0 forced on and goes through
                // updateChangedFlags, while width is passed first as it is.
                int updatedFlags = runtime.ComposeScaffold.updateChangedFlags(this.height | 1);
                Object payload = this.payload;
                ui.Logger2 modifier = (ui.Logger2) this.modifier;
                functions.Function0 onClick = (functions.Function0) this.callback;
                boolean enabled = this.enabled;
                widgets.ControlsKt.LabeledButton(this.width, updatedFlags, onClick, modifier, (String) payload, (runtime.Composer) composer, enabled);
                return lang.Settings2.INSTANCE;
            default:
                ((Integer) changed).getClass();
                // The roles swap here: width becomes the changed-flag word with bit 0 set, and
                // height is passed last as defaults.
                int rowFlags = runtime.ComposeScaffold.updateChangedFlags(this.width | 1);
                composable.ComposableLambda content = (composable.ComposableLambda) this.callback;
                runtime.Composer currentComposer = (runtime.Composer) composer;
                int defaults = this.height;
                util.UiUtils.AnimatedRow(this.enabled, (foundation.LayoutSpec) this.payload, (foundation.LayoutAlignment) this.modifier, content, currentComposer, rowFlags, defaults);
                return lang.Settings2.INSTANCE;
        }
    }
}

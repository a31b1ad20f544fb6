/*
 * Holds every argument of one ProductDetailsSheet call so that the call can be repeated. The
 * constructor captures the arguments; invoke takes a composer and an Integer and passes them back
 * unchanged, together with that composer and adjusted flag words. The result is always
 * lang.Settings2.INSTANCE.
 */
package app.product.ui;

public final class ContentPanelInvoker implements functions.Function2 {
    public final String title;
    public final functions.Function0 leading;
    public final functions.Function0 trailing;
    public final UiState scope;
    public final functions.Function1 state;
    public final functions.Function0 actionA;
    public final functions.Function0 actionB;
    public final functions.Function0 actionC;
    public final functions.Function0 actionD;
    public final functions.Function0 actionE;
    public final functions.Function0 onStart;
    public final functions.Function0 onEnd;
    public final ui.Logger2 modifier;
    /**
     * flags and extraFlags go through updateChangedFlags on each invoke, while tailFlags is passed
     * raw.
     */
    public final int flags;
    public final int extraFlags;
    public final int tailFlags;

    public ContentPanelInvoker(String title, functions.Function0 leading, functions.Function0 trailing, UiState scope, functions.Function1 state, functions.Function0 actionA, functions.Function0 actionB, functions.Function0 actionC, functions.Function0 actionD, functions.Function0 actionE, functions.Function0 onStart, functions.Function0 onEnd, ui.Logger2 modifier, int flags, int extraFlags, int tailFlags) {
        this.title = title;
        this.leading = leading;
        this.trailing = trailing;
        this.scope = scope;
        this.state = state;
        this.actionA = actionA;
        this.actionB = actionB;
        this.actionC = actionC;
        this.actionD = actionD;
        this.actionE = actionE;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.tailFlags = tailFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The preceding cast throws ClassCastException when changed is not an Integer; otherwise
        // its value is ignored. Bit 0 is forced on in flags before updateChangedFlags, so 4
        // becomes 5, while extraFlags is converted without that bit.
        ProductDetailsKt.ProductDetailsSheet(this.title, this.leading, this.trailing, this.scope, this.state, this.actionA, this.actionB, this.actionC, this.actionD, this.actionE, this.onStart, this.onEnd, this.modifier, (runtime.Composer) composer, runtime.ComposeScaffold.updateChangedFlags(this.flags | 1), runtime.ComposeScaffold.updateChangedFlags(this.extraFlags), this.tailFlags);
        return lang.Settings2.INSTANCE;
    }
}

/*
 * Captures the full argument list of one ProductDetailsBody call, including a boolean, a
 * one-argument callback and several zero-argument ones, and repeats that call with the composer
 * passed to invoke. The stored fields are final, so every invoke sends the same values and only
 * the composer changes.
 */
package app.product.ui;

public final class PlayerSurfaceInvoker implements functions.Function2 {
    public final UiState context;
    public final animation.AnimationHolder player;
    public final functions.Function0 title;
    public final boolean loop;
    public final functions.Function1 onEnd;
    public final functions.Function0 icon;
    public final functions.Function0 subtitle;
    public final functions.Function0 leading;
    public final functions.Function0 trailing;
    public final functions.Function0 action;
    public final functions.Function0 badge;
    public final ui.Logger2 modifier;
    /**
     * There are three flag words: flags and extraFlags are reconverted through updateChangedFlags
     * on each invoke, while tailFlags is passed through raw.
     */
    public final int flags;
    public final int extraFlags;
    public final int tailFlags;

    public PlayerSurfaceInvoker(UiState context, animation.AnimationHolder player, functions.Function0 title, boolean loop, functions.Function1 onEnd, functions.Function0 icon, functions.Function0 subtitle, functions.Function0 leading, functions.Function0 trailing, functions.Function0 action, functions.Function0 badge, ui.Logger2 modifier, int flags, int extraFlags, int tailFlags) {
        this.context = context;
        this.player = player;
        this.title = title;
        this.loop = loop;
        this.onEnd = onEnd;
        this.icon = icon;
        this.subtitle = subtitle;
        this.leading = leading;
        this.trailing = trailing;
        this.action = action;
        this.badge = badge;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.tailFlags = tailFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // changed must be an Integer or the preceding cast throws; its value is not used. flags is
        // ORed with 1 first, so 6 becomes 7.
        ProductDetailsKt.ProductDetailsBody(this.context, this.player, this.title, this.loop, this.onEnd, this.icon, this.subtitle, this.leading, this.trailing, this.action, this.badge, this.modifier, (runtime.Composer) composer, runtime.ComposeScaffold.updateChangedFlags(this.flags | 1), runtime.ComposeScaffold.updateChangedFlags(this.extraFlags), this.tailFlags);
        return lang.Settings2.INSTANCE;
    }
}

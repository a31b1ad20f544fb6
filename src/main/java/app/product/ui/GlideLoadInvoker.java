/*
 * Captures the arguments of one com.bumptech.glide.b_2.e call, including two floats and a content
 * description, and repeats that call with the supplied composer whenever invoke runs.
 */
package app.product.ui;

public final class GlideLoadInvoker implements functions.Function2 {
    public final String url;
    public final String label;
    public final float width;
    public final float height;
    public final ui.Logger2 modifier;
    public final String contentDescription;
    public final int flags;
    public final int extras;

    public GlideLoadInvoker(String url, String label, float width, float height, ui.Logger2 modifier, String contentDescription, int flags, int extras) {
        this.url = url;
        this.label = label;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.flags = flags;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Only flags is rewritten, with bit 0 set and passed through updateChangedFlags; extras
        // reaches the call unchanged.
        com.bumptech.glide.b_2.e(this.url, this.label, this.width, this.height, this.modifier, this.contentDescription, (runtime.Composer) composer, runtime.ComposeScaffold.updateChangedFlags(this.flags | 1), this.extras);
        return lang.Settings2.INSTANCE;
    }
}

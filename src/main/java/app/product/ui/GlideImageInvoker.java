/*
 * Stores the ten strings, the modifier and the two flag words of one com.bumptech.glide.b_2.h
 * call. Each invoke repeats that call with the composer it is given and returns
 * lang.Settings2.INSTANCE.
 */
package app.product.ui;

public final class GlideImageInvoker implements functions.Function2 {
    public final String url;
    public final String label;
    public final String tag;
    public final String placeholder;
    public final String error;
    public final String fallback;
    public final String scaleType;
    public final String transform;
    public final String overlay;
    public final String caption;
    public final ui.Logger2 modifier;
    /**
     * Both words are reconverted on every invoke; the stored fields never change.
     */
    public final int flags;
    public final int extras;

    public GlideImageInvoker(String url, String label, String tag, String placeholder, String error, String fallback, String scaleType, String transform, String overlay, String caption, ui.Logger2 modifier, int flags, int extras) {
        this.url = url;
        this.label = label;
        this.tag = tag;
        this.placeholder = placeholder;
        this.error = error;
        this.fallback = fallback;
        this.scaleType = scaleType;
        this.transform = transform;
        this.overlay = overlay;
        this.caption = caption;
        this.modifier = modifier;
        this.flags = flags;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The preceding cast throws ClassCastException unless changed is an Integer. flags gets
        // bit 0 forced on before updateChangedFlags, while extras is converted without it.
        com.bumptech.glide.b_2.h(this.url, this.label, this.tag, this.placeholder, this.error, this.fallback, this.scaleType, this.transform, this.overlay, this.caption, this.modifier, (runtime.Composer) composer, runtime.ComposeScaffold.updateChangedFlags(this.flags | 1), runtime.ComposeScaffold.updateChangedFlags(this.extras));
        return lang.Settings2.INSTANCE;
    }
}

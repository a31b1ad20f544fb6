/*
 * Re-runs the Y0.c_2.q composable with every argument captured at construction, so the call can be
 * repeated later given only a composer and an int. invoke casts the composer, rebuilds the two
 * flag words through y0.d_2.b0, and passes them along with the stored values.
 */
package animation.expand;

public final class ExpandSharedContent implements Dg.Function2 {
    public final ExpandState state;
    public final float collapsedSize;
    public final float expandedSize;
    public final boolean clip;
    public final float elevation;
    public final Q0.L_2 shape;
    public final long enterDuration;
    public final long exitDuration;
    public final float alpha;
    public final float scale;
    public final String tag;
    public final Dg.Function2 content;
    public final G0.b_2 overlay;
    /**
     * Flag words from the original call; they are not read until invoke.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ExpandSharedContent(ExpandState expandState, float collapsedSize, float expandedSize, boolean clip,
            float elevation, Q0.L_2 shape, long enterDuration, long exitDuration, float alpha, float scale,
            String tag, Dg.Function2 content, G0.b_2 overlay, int changedFlags, int defaultFlags) {
        this.state = expandState;
        this.collapsedSize = collapsedSize;
        this.expandedSize = expandedSize;
        this.clip = clip;
        this.elevation = elevation;
        this.shape = shape;
        this.enterDuration = enterDuration;
        this.exitDuration = exitDuration;
        this.alpha = alpha;
        this.scale = scale;
        this.tag = tag;
        this.content = content;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        y0.p_2 currentComposer = (y0.p_2) composer;
        ((Integer) flags).getClass();
        // The incoming int is only cast, so null throws NullPointerException and a non-Integer
        // throws ClassCastException; its value is otherwise ignored. Bit 0 is set on changedFlags
        // before conversion, for example 4 becomes 5, while defaultFlags is converted as is.
        int updatedFlags = y0.d_2.b0(this.changedFlags | 1);
        int updatedFlags1 = y0.d_2.b0(this.defaultFlags);
        G0.b_2 composableLambda = this.overlay;
        ExpandState state = this.state;
        Y0.c_2.q(state, this.collapsedSize, this.expandedSize, this.clip, this.elevation,
                this.shape, this.enterDuration, this.exitDuration, this.alpha, this.scale,
                this.tag, this.content, composableLambda, currentComposer,
                updatedFlags, updatedFlags1);
        return qg.Unit.INSTANCE;
    }
}

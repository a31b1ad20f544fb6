/*
 * Re-runs the Y0.c_2.d composable with all values captured at construction, so the same call can
 * be repeated later given just a composer and an int. It holds every argument of that call, from
 * transitions and state to sizes, colours and callbacks, plus three flag words. invoke rebuilds
 * those words through y0.d_2.b0 and passes everything back in the same order.
 */
package animation.expand;

public final class ExpandTransitionContent implements Dg.Function2 {
    public final G0.b_2 enterTransition;
    public final G0.b_2 exitTransition;
    public final ExpandTransitionData data;
    public final ExpandState state;
    public final K0.l modifier;
    public final float minHeight;
    public final float maxHeight;
    public final float minWidth;
    public final float maxWidth;
    public final Q0.L_2 shape;
    public final Q0.L_2 border;
    public final long startColor;
    public final long endColor;
    public final long focusColor;
    public final long pressedColor;
    public final float cornerRadius;
    public final float elevation;
    public final Dg.Function2 onEnter;
    public final Dg.Function2 onExit;
    public final boolean clipContent;
    public final long backgroundAlpha;
    public final long contentAlpha;
    public final G0.b_2 overlayComposable;
    /**
     * Flag words from the original call; only changedFlags is altered before reuse.
     */
    public final int changedFlags;
    public final int defaultFlags1;
    public final int defaultFlags2;

    public ExpandTransitionContent(G0.b_2 enterTransition, G0.b_2 exitTransition,
            ExpandTransitionData expandTransitionData, ExpandState expandState,
            K0.l modifier, float minHeight, float maxHeight, float minWidth, float maxWidth,
            Q0.L_2 shape, Q0.L_2 border, long startColor, long endColor, long focusColor, long pressedColor,
            float cornerRadius, float elevation, Dg.Function2 onEnter, Dg.Function2 onExit, boolean clipContent,
            long backgroundAlpha, long contentAlpha, G0.b_2 overlayComposable, int changedFlags, int defaultFlags1,
            int defaultFlags2) {
        // Stores each argument as given, without copying or checks, so the fields refer to the
        // same objects the caller passed.
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.data = expandTransitionData;
        this.state = expandState;
        this.modifier = modifier;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.shape = shape;
        this.border = border;
        this.startColor = startColor;
        this.endColor = endColor;
        this.focusColor = focusColor;
        this.pressedColor = pressedColor;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.onEnter = onEnter;
        this.onExit = onExit;
        this.clipContent = clipContent;
        this.backgroundAlpha = backgroundAlpha;
        this.contentAlpha = contentAlpha;
        this.overlayComposable = overlayComposable;
        this.changedFlags = changedFlags;
        this.defaultFlags1 = defaultFlags1;
        this.defaultFlags2 = defaultFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        y0.p_2 currentComposer = (y0.p_2) composer;
        ((Integer) flags).getClass();
        // The incoming int is only cast: null throws NullPointerException and a non-Integer throws
        // ClassCastException, and its value is otherwise unused. Bit 0 is forced on before
        // conversion, for example changedFlags 6 becomes 7, while the two default words go through
        // y0.d_2.b0 unchanged.
        int updatedFlags = y0.d_2.b0(this.changedFlags | 1);
        int updatedFlags1 = y0.d_2.b0(this.defaultFlags1);
        int updatedFlags2 = y0.d_2.b0(this.defaultFlags2);
        // Arguments follow the field order, with the composer and the three converted words last;
        // reordering either side would pass values into the wrong parameters.
        Y0.c_2.d(this.enterTransition, this.exitTransition, this.data, this.state,
                this.modifier, this.minHeight, this.maxHeight, this.minWidth, this.maxWidth,
                this.shape, this.border, this.startColor, this.endColor, this.focusColor, this.pressedColor,
                this.cornerRadius, this.elevation, this.onEnter, this.onExit,
                this.clipContent, this.backgroundAlpha, this.contentAlpha, this.overlayComposable,
                currentComposer, updatedFlags, updatedFlags1, updatedFlags2);
        return qg.Unit.INSTANCE;
    }
}

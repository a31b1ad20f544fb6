/*
 * Captures every argument of one ProductDetailsKt.FaqList call, among them selection state,
 * product details, a conservation status, a video and pager state, and repeats that call with the
 * composer handed to invoke. The fields are final, so repeated invokes pass identical values, and
 * the result is always lang.Settings2.INSTANCE.
 */
package app.product.ui;

import app.shop.ProductDetails;
import animal.ConservationStatus;
import app.video.Video;

public final class ToolbarInvoker implements functions.Function2 {
    public final selection.AnimalSelectionState session;
    public final boolean visible;
    public final boolean enabled;
    public final ProductDetails model;
    public final ConservationStatus source;
    public final Video config;
    public final paging.ViewModelHolder scope;
    public final ControllerLogMessage state;
    public final tracking.TrackedAnimalsList actions;
    public final ui.Logger2 modifier;
    public final functions.Function0 onStart;
    public final functions.Function0 onStop;
    /**
     * There are two flag words: both pass through updateChangedFlags on each invoke, and flags has
     * bit 0 forced on first.
     */
    public final int flags;
    public final int extraFlags;

    public ToolbarInvoker(selection.AnimalSelectionState session, boolean visible, boolean enabled, ProductDetails model, ConservationStatus source, Video config, paging.ViewModelHolder scope, ControllerLogMessage state, tracking.TrackedAnimalsList actions, ui.Logger2 modifier, functions.Function0 onStart, functions.Function0 onStop, int flags, int extraFlags) {
        this.session = session;
        this.visible = visible;
        this.enabled = enabled;
        this.model = model;
        this.source = source;
        this.config = config;
        this.scope = scope;
        this.state = state;
        this.actions = actions;
        this.modifier = modifier;
        this.onStart = onStart;
        this.onStop = onStop;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The cast before this line throws ClassCastException when changed is not an Integer;
        // otherwise its value is unused. For example, a flags value of 8 is sent as
        // updateChangedFlags(9).
        ProductDetailsKt.FaqList(this.session, this.visible, this.enabled, this.model, this.source, this.config, this.scope, this.state, this.actions, this.modifier, this.onStart, this.onStop, (runtime.Composer) composer, runtime.ComposeScaffold.updateChangedFlags(this.flags | 1), runtime.ComposeScaffold.updateChangedFlags(this.extraFlags));
        return lang.Settings2.INSTANCE;
    }
}

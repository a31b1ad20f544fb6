/*
 * Each invoke builds a new ExpandState from the six values captured at construction, so two calls
 * yield two separate states with the same starting values.
 */
package animation.expand;

/**
 * State holder provider for expandable content components.
 */
public final class ExpandStateProvider implements Dg.Function0 {
    public final boolean expanded;
    public final boolean clipped;
    public final ExpandContentFactory contentFactory;
    public final SheetValue phase;
    public final Dg.Function1 onStateChange;
    public final boolean animated;

    public ExpandStateProvider(boolean expanded, boolean clipped, ExpandContentFactory expandContentFactory,
            SheetValue sheetValue, Dg.Function1 function1, boolean animated) {
        this.expanded = expanded;
        this.clipped = clipped;
        this.contentFactory = expandContentFactory;
        this.phase = sheetValue;
        this.onStateChange = function1;
        this.animated = animated;
    }

    @Override
    public final Object invoke() {
        // Arguments are passed in the order they were captured, with no validation here.
        return new ExpandState(
                this.expanded,
                this.clipped,
                this.contentFactory,
                this.phase,
                this.onStateChange,
                this.animated);
    }
}

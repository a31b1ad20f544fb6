/*
 * Composable callback that forwards a text entry's stored values to Widgets.TextEntry.
 */
package app.ui.compose;

import app.layout.InAppTask;

import compose.ChangedFlags;
import compose.Composer;

import focus.FocusHandle;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import runtime.Settings2;

import widgets.Widgets;

public final class TextComposable implements Function2 {
    public final String text;
    public final EntryStyle style;
    public final FocusHandle modifier;
    public final Function1 onClick;
    public final InAppTask colors;
    public final Function0 shape;
    /**
     * Used as the flag word: invoke sets its lowest bit and passes it through ChangedFlags.update.
     */
    public final int minWidth;
    /**
     * Passed to TextEntry unchanged as the last int argument.
     */
    public final int maxWidth;

    public TextComposable(String text, EntryStyle style, FocusHandle modifier, Function1 onClick, InAppTask colors, Function0 shape, int minWidth, int maxWidth) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.onClick = onClick;
        this.colors = colors;
        this.shape = shape;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();

        // For example minWidth 2 becomes 3 before the update.
        int flags = ChangedFlags.update(this.minWidth | 1);
        Function0 function0 = this.shape;
        int defaults = this.maxWidth;
        // The composer comes after the shape lambda and before the two ints.
        Widgets.TextEntry(this.text, this.style, this.modifier, this.onClick, this.colors, function0, composer, flags, defaults);
        return Settings2.INSTANCE;
    }
}

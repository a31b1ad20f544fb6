/*
 * Captures the arguments of one LabelText.showLabelWithLines call so invoke can replay it with the
 * Composer it is given. The second invoke argument is unboxed as an Integer, but its value is
 * unused. Unlike TextStyleLayout, the extra maxLines field is passed last, after the composer and
 * the flag word.
 */
package app.text.compose;

import functions.Function2;

import ui.Logger2;

import text.TextStyleSpec;

import core.Settings2;

import runtime.ComposeScaffold;
import runtime.Composer;

import work.LabelText;

public final class TextLayoutWithLines implements Function2 {
    public final String text;
    public final Logger2 fontFamily;
    public final TextStyleSpec textStyle;
    public final long colorValue;
    public final long backgroundColor;
    public final boolean italic;
    public final int changedFlags;
    public final int maxLines;

    public TextLayoutWithLines(String text, Logger2 fontFamily, TextStyleSpec textStyle, long colorValue, long backgroundColor, boolean italic, int changedFlags, int maxLines) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.textStyle = textStyle;
        this.colorValue = colorValue;
        this.backgroundColor = backgroundColor;
        this.italic = italic;
        this.changedFlags = changedFlags;
        this.maxLines = maxLines;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags get bit 0 set before ComposeScaffold.updateChangedFlags, so 2 becomes 3
        // and 3 stays 3; the call returns Settings2.INSTANCE.
        LabelText.showLabelWithLines(this.text, this.fontFamily, this.textStyle, this.colorValue, this.backgroundColor, this.italic, composer, ComposeScaffold.updateChangedFlags(this.changedFlags | 1), this.maxLines);
        return Settings2.INSTANCE;
    }
}

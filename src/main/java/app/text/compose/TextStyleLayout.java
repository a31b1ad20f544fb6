/*
 * Captures the arguments of one LabelText.showLabel call and replays them with the Composer handed
 * to invoke; text, fontFamily, textStyle, colorValue, backgroundColor and italic pass through
 * unchanged. It matches TextLayoutWithLines except that no maxLines is stored or passed.
 */
package app.text.compose;

import functions.Function2;

import ui.Logger2;

import text.TextStyleSpec;

import core.Settings2;

import runtime.ComposeScaffold;
import runtime.Composer;

import work.LabelText;

public final class TextStyleLayout implements Function2 {
    public final String text;
    public final Logger2 fontFamily;
    public final TextStyleSpec textStyle;
    public final long colorValue;
    public final long backgroundColor;
    public final boolean italic;
    public final int changedFlags;

    public TextStyleLayout(String text, Logger2 fontFamily, TextStyleSpec textStyle, long colorValue, long backgroundColor, boolean italic, int changedFlags) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.textStyle = textStyle;
        this.colorValue = colorValue;
        this.backgroundColor = backgroundColor;
        this.italic = italic;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer from invoke is unboxed but unused; the stored flags get bit 0 set before
        // updateChangedFlags, so 6 becomes 7.
        LabelText.showLabel(this.text, this.fontFamily, this.textStyle, this.colorValue, this.backgroundColor, this.italic, composer, ComposeScaffold.updateChangedFlags(this.changedFlags | 1));
        return Settings2.INSTANCE;
    }
}

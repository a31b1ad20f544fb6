/*
 * Captures the arguments of one AppHelpersKt.renderLinkifiedText call so invoke can replay it with
 * whatever Composer it is handed. The text, both style specs, the line limit, overflow and the
 * layout callback pass through unchanged.
 */
package app.text.compose;

import functions.Function1;
import functions.Function2;

import text.SpanStyleSpec;

import core.Settings2;

import runtime.ComposeScaffold;
import runtime.Composer;

import app.feed.ui.AppHelpersKt;

public final class FontFamilyRenderer implements Function2 {
    public final String text;
    public final SpanStyleSpec fontFamily;
    public final SpanStyleSpec fallbackFamily;
    public final int maxLines;
    public final int overflow;
    public final Function1 onTextLayout;
    public final int changedFlags;

    public FontFamilyRenderer(String text, SpanStyleSpec fontFamily, SpanStyleSpec fallbackFamily, int maxLines, int overflow, Function1 onTextLayout, int changedFlags) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.fallbackFamily = fallbackFamily;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.onTextLayout = onTextLayout;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer passed to invoke is unboxed but not used; the stored flags get bit 0 set and
        // then go through updateChangedFlags, so 4 becomes 5 before that step.
        AppHelpersKt.renderLinkifiedText(this.text, this.fontFamily, this.fallbackFamily, this.maxLines, this.overflow, this.onTextLayout, composer, ComposeScaffold.updateChangedFlags(this.changedFlags | 1));
        // The Function2 result is Settings2.INSTANCE, whatever rendering did.
        return Settings2.INSTANCE;
    }
}

/*
 * Captures the arguments of one ScaledText.showText call and replays them with the Composer passed
 * to invoke. It takes a plain String where TextSpanMeasurer takes StyledText, and it has no
 * placeholders field. Twenty-one fields, from text to scaleFactor, pass through in declaration
 * order. The last four, minWidth, maxWidth, validationState and changedFlags, are used only as
 * trailing int arguments after the composer. The Integer given as invoke's second argument is
 * unboxed and otherwise ignored.
 */
package app.text.compose;

import functions.Function1;
import functions.Function2;

import ui.ContentAlignment;
import ui.Logger2;

import text.TextStyleSpec;

import core.Settings2;

import font.FontStyleSpec;
import font.FontSynthesisSpec;
import font.FontWeightSpec;

import runtime.ComposeScaffold;
import runtime.Composer;

import collections.TrackedAnimalsList;

import style.TextAlignSpec;

import widgets.ScaledText;

public final class TextSpanRenderer implements Function2 {
    public final String text;
    public final Logger2 fontFamily;
    public final long colorValue;
    public final TrackedAnimalsList annotations;
    public final CoreInstanceUtils density;
    public final long letterSpacing;
    public final long backgroundColor;
    public final long shadowColor;
    public final FontStyleSpec fontStyle;
    public final FontWeightSpec fontWeight;
    public final FontSynthesisSpec fontSynthesis;
    public final long baselineShift;
    public final TextAlignSpec textAlign;
    public final ContentAlignment textDirection;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int overflow;
    public final Function1 onTextLayout;
    public final TextStyleSpec textStyle;
    public final float scaleFactor;
    /**
     * First trailing flag word; it gets bit 0 set before updateChangedFlags, so 0 becomes 1.
     */
    public final int minWidth;
    public final int maxWidth;
    /**
     * Third trailing flag word, passed through updateChangedFlags with no bit added.
     */
    public final int validationState;
    /**
     * Unlike the other three trailing values, passed to showText as is, without
     * updateChangedFlags.
     */
    public final int changedFlags;

    public TextSpanRenderer(String text, Logger2 fontFamily, long colorValue, TrackedAnimalsList annotations, CoreInstanceUtils density, long letterSpacing, long backgroundColor, long shadowColor, FontStyleSpec fontStyle, FontWeightSpec fontWeight, FontSynthesisSpec fontSynthesis, long baselineShift, TextAlignSpec textAlign, ContentAlignment textDirection, int maxLines, boolean softWrap, int minLines, int overflow, Function1 onTextLayout, TextStyleSpec textStyle, float scaleFactor, int minWidth, int maxWidth, int validationState, int changedFlags) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.colorValue = colorValue;
        this.annotations = annotations;
        this.density = density;
        this.letterSpacing = letterSpacing;
        this.backgroundColor = backgroundColor;
        this.shadowColor = shadowColor;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontSynthesis = fontSynthesis;
        this.baselineShift = baselineShift;
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.overflow = overflow;
        this.onTextLayout = onTextLayout;
        this.textStyle = textStyle;
        this.scaleFactor = scaleFactor;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.validationState = validationState;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Argument positions matter: minWidth comes first, then maxWidth (the reverse of
        // TextSpanMeasurer's order), then validationState and the raw changedFlags. Swapping two
        // would hand showText the wrong flag word. The result is Settings2.INSTANCE.
        ScaledText.showText(this.text, this.fontFamily, this.colorValue, this.annotations, this.density, this.letterSpacing, this.backgroundColor, this.shadowColor, this.fontStyle, this.fontWeight, this.fontSynthesis, this.baselineShift, this.textAlign, this.textDirection, this.maxLines, this.softWrap, this.minLines, this.overflow, this.onTextLayout, this.textStyle, this.scaleFactor, composer, ComposeScaffold.updateChangedFlags(this.minWidth | 1), ComposeScaffold.updateChangedFlags(this.maxWidth), ComposeScaffold.updateChangedFlags(this.validationState), this.changedFlags);
        return Settings2.INSTANCE;
    }
}

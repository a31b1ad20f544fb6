/*
 * Captures the arguments of one ScaledText.showStyledText call and replays them with the Composer
 * handed to invoke. Twenty-two stored fields, from paragraphStyle to scaleFactor, pass straight
 * through in declaration order. The remaining three, maxWidth, minWidth and changedFlags, are used
 * only as the three trailing flag words, and each is run through
 * ComposeScaffold.updateChangedFlags. The Integer given as invoke's second argument is unboxed and
 * otherwise ignored.
 */
package app.text.compose;

import functions.Function1;
import functions.Function2;

import ui.ContentAlignment;
import ui.Logger2;

import text.StyledText;
import text.TextStyleSpec;

import core.Settings2;

import font.FontStyleSpec;
import font.FontSynthesisSpec;
import font.FontWeightSpec;

import runtime.ComposeScaffold;
import runtime.Composer;

import collections.PlaceholderMap;
import collections.TrackedAnimalsList;

import style.TextAlignSpec;

import widgets.ScaledText;

public final class TextSpanMeasurer implements Function2 {
    public final StyledText paragraphStyle;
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
    public final PlaceholderMap placeholders;
    public final Function1 onTextLayout;
    public final TextStyleSpec textStyle;
    public final float scaleFactor;
    /**
     * Used only as the first flag word: bit 0 is set first, so 4 becomes 5 while 5 stays 5.
     */
    public final int maxWidth;
    /**
     * Used only as the second flag word, passed to updateChangedFlags without any bit added.
     */
    public final int minWidth;
    /**
     * Third flag word, also run through updateChangedFlags; TextSpanRenderer differs by passing
     * its changedFlags raw.
     */
    public final int changedFlags;

    public TextSpanMeasurer(StyledText paragraphStyle, Logger2 fontFamily, long colorValue, TrackedAnimalsList annotations, CoreInstanceUtils density, long letterSpacing, long backgroundColor, long shadowColor, FontStyleSpec fontStyle, FontWeightSpec fontWeight, FontSynthesisSpec fontSynthesis, long baselineShift, TextAlignSpec textAlign, ContentAlignment textDirection, int maxLines, boolean softWrap, int minLines, int overflow, PlaceholderMap placeholders, Function1 onTextLayout, TextStyleSpec textStyle, float scaleFactor, int maxWidth, int minWidth, int changedFlags) {
        this.paragraphStyle = paragraphStyle;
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
        this.placeholders = placeholders;
        this.onTextLayout = onTextLayout;
        this.textStyle = textStyle;
        this.scaleFactor = scaleFactor;
        this.maxWidth = maxWidth;
        this.minWidth = minWidth;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Composer sits between scaleFactor and the flag words. The flag words must stay in
        // this order, maxWidth then minWidth then changedFlags, since swapping two hands
        // showStyledText the wrong word. The result is Settings2.INSTANCE.
        ScaledText.showStyledText(this.paragraphStyle, this.fontFamily, this.colorValue, this.annotations, this.density, this.letterSpacing, this.backgroundColor, this.shadowColor, this.fontStyle, this.fontWeight, this.fontSynthesis, this.baselineShift, this.textAlign, this.textDirection, this.maxLines, this.softWrap, this.minLines, this.overflow, this.placeholders, this.onTextLayout, this.textStyle, this.scaleFactor, composer, ComposeScaffold.updateChangedFlags(this.maxWidth | 1), ComposeScaffold.updateChangedFlags(this.minWidth), ComposeScaffold.updateChangedFlags(this.changedFlags));
        return Settings2.INSTANCE;
    }
}

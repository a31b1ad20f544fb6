/*
 * Draws styled text inside a BoxLayout box. invoke either skips its group or builds a fresh
 * BoxTextContent from the stored fields, wraps it in a composable lambda and passes that as the
 * box content. label and layoutDirection also go to BoxLayout.box directly, so layoutDirection
 * reaches both the box and the content. Both branches return Settings2.INSTANCE.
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

import runtime.Composer;

import unit.OffsetDensity;

import collections.PlaceholderMap;
import collections.TrackedAnimalsList;

import style.TextAlignSpec;

import lambdas.ComposableLambdas;

import container.BoxLayout;

public final class TextComposable implements Function2 {
    public final Logger2 label;
    public final ContentAlignment layoutDirection;
    public final long colorValue;
    public final TextStyleSpec textStyle;
    public final FontStyleSpec fontStyle;
    public final FontWeightSpec fontWeight;
    public final FontSynthesisSpec fontSynthesis;
    public final long letterSpacing;
    public final TextAlignSpec textAlign;
    public final float scaleFactor;
    public final StyledText paragraphStyle;
    public final int minLines;
    public final int maxLines;
    public final boolean softWrap;
    public final OffsetDensity offsetDensity;
    public final long backgroundColor;
    public final long shadowColor;
    public final long baselineShift;
    public final int overflow;
    public final PlaceholderMap placeholders;
    public final Function1 onTextLayout;
    public final CoreInstanceUtils density;
    public final TrackedAnimalsList annotations;

    public TextComposable(Logger2 label, ContentAlignment layoutDirection, long colorValue, TextStyleSpec textStyle, FontStyleSpec fontStyle, FontWeightSpec fontWeight, FontSynthesisSpec fontSynthesis, long letterSpacing, TextAlignSpec textAlign, float scaleFactor, StyledText paragraphStyle, int minLines, int maxLines, boolean softWrap, OffsetDensity offsetDensity, long backgroundColor, long shadowColor, long baselineShift, int overflow, PlaceholderMap placeholders, Function1 onTextLayout, CoreInstanceUtils density, TrackedAnimalsList annotations) {
        this.label = label;
        this.layoutDirection = layoutDirection;
        this.colorValue = colorValue;
        this.textStyle = textStyle;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontSynthesis = fontSynthesis;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.scaleFactor = scaleFactor;
        this.paragraphStyle = paragraphStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.offsetDensity = offsetDensity;
        this.backgroundColor = backgroundColor;
        this.shadowColor = shadowColor;
        this.baselineShift = baselineShift;
        this.overflow = overflow;
        this.placeholders = placeholders;
        this.onTextLayout = onTextLayout;
        this.density = density;
        this.annotations = annotations;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skipping needs both conditions: the low two bits of the changed value must equal 2, and
        // the composer must report that it can skip. For example, 6 (binary 110) gives 2 and may
        // skip, while 7 gives 3 and always runs the body. The argument is read here as any Number,
        // not cast to Integer.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // BoxTextContent receives every stored field except label, in a different order from
            // this constructor: layoutDirection follows textAlign. The positions must match
            // BoxTextContent's parameter order. The lambda key 646248679 and the trailing 3072 and
            // 4 are fixed values passed through untouched. A new BoxTextContent is allocated each
            // time this branch runs.
            BoxLayout.box(this.label, this.layoutDirection, false, ComposableLambdas.composableLambda(646248679, new BoxTextContent(this.colorValue, this.textStyle, this.fontStyle, this.fontWeight, this.fontSynthesis, this.letterSpacing, this.textAlign, this.layoutDirection, this.scaleFactor, this.paragraphStyle, this.minLines, this.maxLines, this.softWrap, this.offsetDensity, this.backgroundColor, this.shadowColor, this.baselineShift, this.overflow, this.placeholders, this.onTextLayout, this.density, this.annotations), composer), composer, 3072, 4);
        }
        return Settings2.INSTANCE;
    }
}

/*
 * Acts as a predicate over candidate text sizes. invoke takes a TextUnitValue and builds a copy of
 * textStyle that carries that unit plus a second packed value scaled by fontScale. It then lays
 * out the StyledText field density with the stored line limits, soft wrap, offset density and font
 * loader, and reports whether the result overflows canvasState's constraints. Nothing is cached,
 * so every call does a full layout.
 */
package app.text.compose;

import functions.Function1;

import unit.LayoutDirectionSpec;
import unit.OffsetDensity;
import unit.TextUnitValue;

import layout.ConstraintsScope;

import text.StyledText;
import text.TextStyleSpec;

import textlayout.TextLayoutDelegate;

import textunits.Defaults;

import font.FontLoader;

public final class FontSizeScaler implements Function1 {
    public final ConstraintsScope canvasState;
    public final StyledText density;
    public final TextStyleSpec textStyle;
    public final float fontScale;
    public final int maxLines;
    public final int minLines;
    public final boolean softWrap;
    public final LayoutDirectionSpec fontFamilyResolver;
    public final OffsetDensity offsetDensity;
    public final FontLoader fontLoader;

    public FontSizeScaler(ConstraintsScope canvasState, StyledText density, TextStyleSpec textStyle, float fontScale, int maxLines, int minLines, boolean softWrap, LayoutDirectionSpec fontFamilyResolver, OffsetDensity offsetDensity, FontLoader fontLoader) {
        this.canvasState = canvasState;
        this.density = density;
        this.textStyle = textStyle;
        this.fontScale = fontScale;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.fontFamilyResolver = fontFamilyResolver;
        this.offsetDensity = offsetDensity;
        this.fontLoader = fontLoader;
    }

    @Override // functions.Function1
    public final Object invoke(Object value) {
        long textUnit = ((TextUnitValue) value).packedValue;
        // Only unspecified units are rejected. For a unit whose value is 14 and a fontScale of
        // 1.5, the style copy below gets the unit itself plus a packed 21 that keeps the input's
        // bits under the fixed mask.
        if (Defaults.isUnspecified(textUnit)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        // the last argument marks which parameters keep their defaults
        TextStyleSpec scaledStyle = TextStyleSpec.copy(this.textStyle, 0L, textUnit, null, null, null, 0L, null, 0, Defaults.pack(TextUnitValue.getValue(textUnit) * this.fontScale, textUnit & 1095216660480L), null, null, 16646141);
        StyledText density = this.density;
        OffsetDensity offsetDensity = this.offsetDensity;
        FontLoader fontLoader = this.fontLoader;
        int maxLines = this.maxLines;
        int minLines = this.minLines;
        boolean softWrap = this.softWrap;
        // The boxed Boolean comes from hasVisualOverflow after layout against
        // canvasState.constraints, with fontFamilyResolver passed as the second layout argument.
        return new TextLayoutDelegate(density, scaledStyle, maxLines, minLines, softWrap, 1, offsetDensity, fontLoader, 256).layout(this.canvasState.constraints, this.fontFamilyResolver, null).hasVisualOverflow();
    }
}

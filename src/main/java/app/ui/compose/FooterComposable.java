/*
 * Composable callback that renders a footer error message with a style derived from an index.
 */
package app.ui.compose;

import compose.Composer;

import functions.Function2;

import runtime.Settings2;

import text.TextStyleSpec;

import theme.StyleTokens;

public final class FooterComposable implements Function2 {
    public final CoreInstanceUtils core;
    public final String text;
    public final int styleIndex;

    public FooterComposable(CoreInstanceUtils coreInstanceUtils, String str, int styleIndex) {
        this.core = coreInstanceUtils;
        this.text = str;
        this.styleIndex = styleIndex;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The result is zero only when the low two bits of p1 equal 2; for example p1 2 gives 0,
        // while p1 3 gives 1.
        int changedBits = (((Number) p1).intValue() & 3) ^ 2;
        // Work is skipped only when that test holds and the composer reports it is skipping; in
        // every other case the message is drawn.
        if (changedBits == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The base style from createTextStyle(styleIndex) is copied with StyleTokens.FOOTER,
            // and 0 is passed as the final flag word.
            TextFieldKt.ErrorMessage(this.core, this.text, TextStyleSpec.copyWith(TextFieldKt.createTextStyle(this.styleIndex), StyleTokens.FOOTER, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214), composer, 0);
        }
        return Settings2.INSTANCE;
    }
}

/*
 * Draws a 24-unit empty-status icon with a content description from a string resource and the
 * secondary theme tint.
 */
package app.animal.ui2;

import androidx.compose.foundation.layout.SizeKt;

import ui.Modifiers;

import app.coroutine.StringResources;

import app.theme.ThemeColors;

import functions.Function2;

import core.Settings2;

import resources.ResourceLoader;

import material.IconKt;

import runtime.Composer;

public final class EmptyStateLambda implements Function2 {
    /**
     * The lambda holds no state, so one instance serves every caller.
     */
    public static final EmptyStateLambda instance = new EmptyStateLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips drawing when the low two bits of the changed mask are 2 and the composer is
        // skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon(ResourceLoader.painterResource(R.drawable.empty_status_24, composer), StringResources.stringResource(R.string.taxon_map_empty_status, composer), SizeKt.size(Modifiers.Default, 24), ThemeColors.Secondary, composer, 3456, 0);
        }
        return Settings2.INSTANCE;
    }
}

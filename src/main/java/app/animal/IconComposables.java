/*
 * Six fixed composable bodies, each a Function2 called with a Composer and an Integer of change
 * bits, with index choosing the body. Index 0 draws nothing and 1 draws a thin divider box.
 * Indexes 2 to 5 each draw one 24-sized icon tinted with AppColors.iconTint, taking its painter
 * from UiResources and its text from Conversions. Every body returns Settings2.INSTANCE.
 */
package app.animal;

import app.coroutine.Conversions;
import app.theme.AppColors;
import collections.UiResources;
import functions.Function2;
import graphics.Shapes;
import lang.Settings2;
import layout.Boxes;
import listing.CollectionComposables;
import material.IconViews;
import runtime.Composer;
import ui.EmptyModifier;
import ui.Logger2;

public final class IconComposables implements Function2 {
    public static final IconComposables EMPTY;
    public static final IconComposables DIVIDER;
    public static final IconComposables SEARCH_ICON;
    public static final IconComposables ANIMALS_ICON;
    public static final IconComposables MAP_ICON;
    public static final IconComposables PROFILE_ICON;
    /**
     * Set once per shared instance. Values 0 to 4 map to their own cases, and any other value
     * falls to the last icon body.
     */
    public final int index;

    static {
        EMPTY = new IconComposables(0);
        DIVIDER = new IconComposables(1);
        SEARCH_ICON = new IconComposables(2);
        ANIMALS_ICON = new IconComposables(3);
        MAP_ICON = new IconComposables(4);
        PROFILE_ICON = new IconComposables(5);
    }

    public IconComposables(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer;
        switch (this.index) {
            case 0:
                composer = (Composer) first;
                // Only the low two bits of second are read. With second 2 (2 & 3 = 2) and a
                // skipping composer, the group is skipped; with second 3 or 0, the body runs. Case
                // 0 has no body, so it only ever skips or does nothing.
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Settings2.INSTANCE;
            case 1:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The divider is built as a chain on EmptyModifier, with withAlpha at 0.1f
                    // applied part way. It is then given AppColors.dividerColor and a rectangle
                    // shape before Boxes.Box draws it.
                    Logger2 divider = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.l(CollectionComposables.withAlpha(androidx.compose.foundation.layout.a_2.n(EmptyModifier.INSTANCE, 0.0f, 10, 0.0f, 0.0f, 13), 0.1f), 32, 4), AppColors.dividerColor, Shapes.RECTANGLE);
                    Boxes.Box(divider, composer, 0);
                }
                return Settings2.INSTANCE;
            case 2:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 2 and 3 have the same shape and differ only in the numbers passed to
                    // painterFor and stringFor. Both lookups go through the composer each time the
                    // body runs.
                    Logger2 iconModifier = androidx.compose.foundation.layout.c_2.k(EmptyModifier.INSTANCE, 24);
                    IconViews.Icon(UiResources.painterFor(2131231082, composer), Conversions.stringFor(2131951688, composer), iconModifier, AppColors.iconTint, composer, 3456, 0);
                }
                return Settings2.INSTANCE;
            case 3:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Logger2 iconModifier = androidx.compose.foundation.layout.c_2.k(EmptyModifier.INSTANCE, 24);
                    IconViews.Icon(UiResources.painterFor(2131231120, composer), Conversions.stringFor(2131951687, composer), iconModifier, AppColors.iconTint, composer, 3456, 0);
                }
                return Settings2.INSTANCE;
            case 4:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the other icon cases, the 24-sized modifier is passed once more
                    // through layout.a_2.j with 2 before Icon gets it.
                    IconViews.Icon(UiResources.painterFor(2131231052, composer), Conversions.stringFor(2131951682, composer), androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.k(EmptyModifier.INSTANCE, 24), 2), AppColors.iconTint, composer, 3456, 0);
                }
                return Settings2.INSTANCE;
            default:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconViews.Icon(UiResources.painterFor(2131231071, composer), Conversions.stringFor(2131951685, composer), androidx.compose.foundation.layout.c_2.k(EmptyModifier.INSTANCE, 24), AppColors.iconTint, composer, 3456, 0);
                }
                return Settings2.INSTANCE;
        }
    }
}

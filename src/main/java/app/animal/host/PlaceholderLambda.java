/*
 * Replays one of two composable calls using the stored colors and modifier; the constructor used
 * decides which call it is.
 */
package app.animal.host;

import app.collections.ShopComposables;

import ui.Logger2;

import functions.Function2;

import core.Settings2;

import runtime.Composer;
import runtime.ComposeScaffold;

public final class PlaceholderLambda implements Function2 {
    public final int kind;
    public final long primaryColor;
    public final int scaleType;
    public final long tintColor;
    public final Logger2 modifier;

    /**
     * With the colors first, this constructor selects kind 1, which calls
     * ShopComposables.showFreeShippingBanner(primaryColor, tintColor, modifier).
     */
    public PlaceholderLambda(long j, long j2, Logger2 logger2, int i) {
        this.kind = 1;
        this.primaryColor = j;
        this.tintColor = j2;
        this.modifier = logger2;
        this.scaleType = i;
    }

    /**
     * With the modifier first, this constructor selects kind 0, which calls
     * TrackerScreenKt.DashedBorder(modifier, primaryColor, tintColor).
     */
    public PlaceholderLambda(Logger2 logger2, long j, long j2, int i) {
        this.kind = 0;
        this.modifier = logger2;
        this.primaryColor = j;
        this.tintColor = j2;
        this.scaleType = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // In both branches scaleType serves only as the flags mask, which is passed with
                // its lowest bit set.
                TrackerScreenKt.DashedBorder(this.modifier, this.primaryColor, this.tintColor, composer, ComposeScaffold.updateChangedFlags(this.scaleType | 1));
                return Settings2.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                ShopComposables.showFreeShippingBanner(this.primaryColor, this.tintColor, this.modifier, composer, ComposeScaffold.updateChangedFlags(this.scaleType | 1));
                return Settings2.INSTANCE;
        }
    }
}

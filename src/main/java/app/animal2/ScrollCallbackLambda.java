/*
 * Stores the arguments of a CarouselPager call so that Compose can run it again. invoke takes the
 * Composer and an Integer, then calls CarouselPager with the captured state, index, metrics,
 * config, scope and callback, and with recomputed changed flags.
 */
package app.animal2;

import androidx.compose.runtime.Composer;

import animal.AnimalSpecies;

import app.animal.CarouselContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.AnimalSelectionState;

import pager.CarouselPagerKt;

import state.ComposeScaffold;

import ui.Logger2;

public final class ScrollCallbackLambda implements Function2 {
    public final AnimalSelectionState $state;
    public final int $currentIndex;
    public final CarouselContent $metrics;
    public final AnimalSpecies $config;
    public final Logger2 $scope;
    public final Function1 $onSelected;
    public final int $$changed;

    public ScrollCallbackLambda(AnimalSelectionState state, int currentIndex, CarouselContent metrics, AnimalSpecies config, Logger2 scope, Function1 onSelected, int changed) {
        this.$state = state;
        this.$currentIndex = currentIndex;
        this.$metrics = metrics;
        this.$config = config;
        this.$scope = scope;
        this.$onSelected = onSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the captured changed value is set before updateChangedFlags turns it into the
        // flags for the new call.
        int flags = ComposeScaffold.updateChangedFlags(this.$$changed | 1);
        Logger2 logger2 = this.$scope;
        Function1 function1 = this.$onSelected;
        CarouselPagerKt.CarouselPager(this.$state, this.$currentIndex, this.$metrics, this.$config, logger2, function1, composer, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Captures the arguments of one TrackerScreenKt.DayDetails call and repeats that call, with the
 * same values, whenever it is invoked with a Composer.
 */
package app.animal.host;

import animal.Animal;

import ui.Logger2;

import functions.Function0;
import functions.Function2;

import core.Settings2;

import runtime.Composer;
import runtime.ComposeScaffold;

public final class AnimalSectionLambda implements Function2 {
    public final Animal animal;
    public final Logger2 modifier;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final boolean visible;
    public final boolean enabled;
    public final boolean expanded;
    public final int flags;
    public final boolean loading;
    public final boolean selected;
    public final String title;

    /**
     * The booleans map in order to enabled, loading, selected, expanded and visible. The second
     * Function0 becomes onDismiss and the trailing int becomes flags.
     */
    public AnimalSectionLambda(Logger2 logger2, Animal animal, String str, Function0 function0, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, Function0 function02, int i) {
        this.modifier = logger2;
        this.animal = animal;
        this.title = str;
        this.onClick = function0;
        this.enabled = z;
        this.loading = z2;
        this.selected = z3;
        this.expanded = z4;
        this.visible = z5;
        this.onDismiss = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // flags is passed with its lowest bit set, after going through updateChangedFlags.
        TrackerScreenKt.DayDetails(this.modifier, this.animal, this.title, this.onClick, this.enabled, this.loading, this.selected, this.expanded, this.visible, this.onDismiss, composer, ComposeScaffold.updateChangedFlags(this.flags | 1));
        return Settings2.INSTANCE;
    }
}

/*
 * Holds every argument of one TrackerScreenKt.ProgressRing call and repeats that call, with the
 * same values, each time it is invoked with a Composer.
 */
package app.animal.host;

import animal.Animal;

import functions.Function0;
import functions.Function2;

import core.Settings2;

import runtime.Composer;
import runtime.ComposeScaffold;

public final class AnimalCardLambda implements Function2 {
    public final Animal animal;
    public final boolean checked;
    public final int changed;
    public final int changed1;
    public final boolean enabled;
    public final boolean expanded;
    public final int count;
    public final boolean loading;
    public final boolean outlined;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final String name;
    public final boolean selected;
    public final boolean visible;

    /**
     * Arguments are stored by position. The two Function0 values become onClick and onLongClick,
     * the seven booleans fill enabled through checked in order, and the last two ints become
     * changed and changed1.
     */
    public AnimalCardLambda(Animal animal, String str, int i, Function0 function0, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, Function0 function02, int i2, int i3) {
        this.animal = animal;
        this.name = str;
        this.count = i;
        this.onClick = function0;
        this.enabled = z;
        this.loading = z2;
        this.selected = z3;
        this.expanded = z4;
        this.visible = z5;
        this.outlined = z6;
        this.checked = z7;
        this.onLongClick = function02;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit set before updateChangedFlags; changed1 goes
        // through updateChangedFlags without that bit.
        TrackerScreenKt.ProgressRing(this.animal, this.name, this.count, this.onClick, this.enabled, this.loading, this.selected, this.expanded, this.visible, this.outlined, this.checked, this.onLongClick, composer, ComposeScaffold.updateChangedFlags(this.changed | 1), ComposeScaffold.updateChangedFlags(this.changed1));
        return Settings2.INSTANCE;
    }
}

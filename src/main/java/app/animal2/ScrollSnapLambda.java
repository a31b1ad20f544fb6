/*
 * Captures the arguments of an AnimalItem call so that it can be run again. invoke receives the
 * Composer, unboxes the Integer without using it, and calls AnimalItem with the stored config,
 * flags, state and both callbacks.
 */
package app.animal2;

import androidx.compose.runtime.Composer;

import animal.AnimalSpecies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.AnimalSelectionState;

import state.ComposeScaffold;

public final class ScrollSnapLambda implements Function2 {
    public final AnimalSpecies config;
    public final boolean enabled;
    public final int count;
    public final AnimalSelectionState state;
    public final int mode;
    public final Function1 onStart;
    public final Function1 onStop;
    public final int changed;

    public ScrollSnapLambda(AnimalSpecies config, boolean enabled, int count, AnimalSelectionState state, int mode, Function1 onStart, Function1 onStop, int changed) {
        this.config = config;
        this.enabled = enabled;
        this.count = count;
        this.state = state;
        this.mode = mode;
        this.onStart = onStart;
        this.onStop = onStop;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored changed value is set, and the result goes through updateChangedFlags
        // before being passed as the last argument.
        int flags = ComposeScaffold.updateChangedFlags(this.changed | 1);
        AnimalItemKt.AnimalItem(this.config, this.enabled, this.count, this.state, this.mode, this.onStart, this.onStop, composer, flags);
        return Unit.INSTANCE;
    }
}

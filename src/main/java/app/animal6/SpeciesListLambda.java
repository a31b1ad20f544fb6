/*
 * Wraps one call to CollectedAnimals.showAnimalCard as a Function2 of a Composer and changed
 * flags. The first eleven captured values are passed in constructor order, followed by the
 * Composer and the two change-flag fields after ComposeScaffold.updateChangedFlags converts them.
 */
package app.animal6;

import functions.Function1;
import functions.Function2;
import animal.AnimalSpecies;
import ui.Logger2;
import runtime.ComposeScaffold;
import runtime.Composer;
import core.Settings2;

/**
 * Composable callback that shows an animal card with the captured arguments.
 */
public final class SpeciesListLambda implements Function2 {

    public final String title;
    public final AnimalSpecies species;
    public final String subtitle;
    public final String tag;
    public final boolean enabled;
    public final String contentDescription;
    public final boolean selected;
    public final int count;
    public final boolean visible;
    public final Logger2 modifier;
    public final Function1 onClick;
    /**
     * Gets bit 0 set before conversion; for example, 8 is passed to updateChangedFlags as 9.
     */
    public final int changeFlags;
    /**
     * Converted as stored, without setting bit 0.
     */
    public final int changeFlags2;

    public SpeciesListLambda(
            String title, AnimalSpecies species, String subtitle, String tag, boolean enabled, String contentDescription, boolean selected,
            int count, boolean visible, Logger2 modifier, Function1 onClick, int changeFlags, int changeFlags2) {
        this.title = title;
        this.species = species;
        this.subtitle = subtitle;
        this.tag = tag;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.selected = selected;
        this.count = count;
        this.visible = visible;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changeFlags = changeFlags;
        this.changeFlags2 = changeFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags1) {
        // The incoming flags are cast-checked below, so a non-Integer throws ClassCastException,
        // but only the captured flags reach showAnimalCard.
        final Composer composer1 = (Composer) composer;
        ((Integer) changedFlags1).getClass();
        int iUpdateChangedFlags = ComposeScaffold.updateChangedFlags(changeFlags | 1);
        int iUpdateChangedFlags2 = ComposeScaffold.updateChangedFlags( changeFlags2);
        Logger2 logger2 = this.modifier;
        Function1 function1 = this.onClick;
        CollectedAnimals.showAnimalCard(title,species,subtitle,tag,enabled,contentDescription,selected, count,visible,logger2,function1,composer1,iUpdateChangedFlags,iUpdateChangedFlags2);
        return Settings2.INSTANCE;
    }

}

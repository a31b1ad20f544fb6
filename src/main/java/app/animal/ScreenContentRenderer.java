/*
 * Stores the state and callbacks of the map screen content, 31 values in all, and on invoke passes
 * them to ug.i_2.a together with the composer taken from p1. There is a single target, so the
 * fields keep their real types and only the composer needs a cast. The four changed ints are
 * adjusted before the call: changed gets its low bit set and, like changed1 and changed2, passes
 * through y0.d_2.b0, while changed3 is passed unchanged.
 */
package app.animal;

import animal.Animal;
import animal.AnimalSpecies;

public final class ScreenContentRenderer implements Dg.n_2 {
    /**
     * Forwarded as the showSheet argument of ug.i_2.a, between onLocate and onSheetAction.
     */
    public final boolean showSheet;

    /**
     * changed through changed3 are not screen data; they only feed the trailing int arguments of
     * ug.i_2.a.
     */
    public final int changed;

    public final Dg.k onMarkerSelected;

    public final Vh.b_2 visibleAnimals;

    public final int changed1;

    public final Dg.a_2 onZoomOut;

    public final Dg.k onSearch;

    public final ToolbarState toolbarState;

    public final MarkersUiState markers;

    public final Dg.k onSpeciesSelected;

    public final Vh.b_2 animalsList;

    public final Dg.k onFilter;

    public final int changed2;

    public final Dg.a_2 onTabChange;

    public final Dg.k onSheetAction;

    public final Dg.a_2 onLocate;

    public final boolean showTabs;

    public final MapTooltipState tooltipState;

    public final Dg.a_2 closeAction;

    public final Dg.a_2 onDismiss;

    public final Dg.a_2 onRecenter;

    public final Animal animal;

    public final MapScreenTab tab;

    public final Dg.a_2 onZoomIn;

    public final Dg.a_2 onPrimaryAction;

    public final MapMode mode;

    public final MapScreenData screenData;

    public final boolean isLoading;

    public final AnimalSpecies species;

    public final int changed3;

    public final boolean isRefreshing;

    /**
     * The parameter order matches the argument order used in invoke. Adding a value means changing
     * the constructor, the field list and the ug.i_2.a call together.
     */
    public ScreenContentRenderer(final ToolbarState toolbarState,
                                 final Dg.a_2 onPrimaryAction,
                                 final MapScreenTab tab, final Dg.a_2 onTabChange,
                                 final boolean showTabs, final MapMode mode,
                                 final Vh.b_2 animalsList,
                                 final Vh.b_2 visibleAnimals,
                                 final MapScreenData screenData,
                                 final Animal animal,
                                 final AnimalSpecies species,
                                 final MarkersUiState markers,
                                 final boolean isLoading,
                                 final boolean isRefreshing,
                                 final MapTooltipState tooltipState,
                                 final Dg.k onMarkerSelected,
                                 final Dg.k onSpeciesSelected,
                                 final Dg.k onFilter,
                                 final Dg.k onSearch,
                                 final Dg.a_2 onZoomIn,
                                 final Dg.a_2 onZoomOut,
                                 final Dg.a_2 onRecenter,
                                 final Dg.a_2 onDismiss,
                                 final Dg.a_2 onLocate,
                                 final boolean showSheet,
                                 final Dg.k onSheetAction, final Dg.a_2 closeAction, final int changed, final int changed1, final int changed2, final int changed3) {
        this.toolbarState = toolbarState;
        this.onPrimaryAction = onPrimaryAction;
        this.tab = tab;
        this.onTabChange = onTabChange;
        this.showTabs = showTabs;
        this.mode = mode;
        this.animalsList = animalsList;
        this.visibleAnimals = visibleAnimals;
        this.screenData = screenData;
        this.animal = animal;
        this.species = species;
        this.markers = markers;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.tooltipState = tooltipState;
        this.onMarkerSelected = onMarkerSelected;
        this.onSpeciesSelected = onSpeciesSelected;
        this.onFilter = onFilter;
        this.onSearch = onSearch;
        this.onZoomIn = onZoomIn;
        this.onZoomOut = onZoomOut;
        this.onRecenter = onRecenter;
        this.onDismiss = onDismiss;
        this.onLocate = onLocate;
        this.showSheet = showSheet;
        this.onSheetAction = onSheetAction;
        this.closeAction = closeAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
        var composer = (y0.p_2) p1;
        // For example, changed 0 becomes 1 and changed 6 becomes 7 before b0, so the bit is always
        // set whatever the caller passed.
        var i = y0.d_2.b0(changed | 0x1);
        var i2 = y0.d_2.b0(changed1);
        var i3 = y0.d_2.b0(changed2);
        // Positional call: swapping two arguments of the same type, such as onZoomIn and onZoomOut
        // or isLoading and isRefreshing, would still compile but hand each value to the wrong
        // parameter.
        ug.i_2.a(toolbarState, onPrimaryAction, tab, onTabChange, showTabs, mode, animalsList, visibleAnimals, screenData, animal, species, markers, isLoading, isRefreshing, tooltipState, onMarkerSelected, onSpeciesSelected, onFilter, onSearch, onZoomIn, onZoomOut, onRecenter, onDismiss, onLocate, showSheet, onSheetAction, closeAction, composer, i, i2, i3, changed3);
        return qg.C_2.a;
    }
}

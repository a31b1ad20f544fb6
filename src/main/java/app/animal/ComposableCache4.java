/*
 * Builds four shared ComposableLambda instances once, in the static initializer, each wrapping one
 * IconComposables entry.
 */
package app.animal;

import lambdas.ComposableLambda;

public abstract class ComposableCache4 {
    public static final ComposableLambda first;
    public static final ComposableLambda second;
    public static final ComposableLambda third;
    public static final ComposableLambda fourth;

    static {
        // The fields first to fourth follow the order SEARCH_ICON, ANIMALS_ICON, MAP_ICON,
        // PROFILE_ICON. Each entry is paired with its own fixed integer and a false flag.
        IconComposables searchIcon = IconComposables.SEARCH_ICON;
        first = new ComposableLambda(searchIcon, -148862580, false);
        IconComposables animalsIcon = IconComposables.ANIMALS_ICON;
        second = new ComposableLambda(animalsIcon, 1505063523, false);
        IconComposables mapIcon = IconComposables.MAP_ICON;
        third = new ComposableLambda(mapIcon, 851038811, false);
        IconComposables profileIcon = IconComposables.PROFILE_ICON;
        fourth = new ComposableLambda(profileIcon, -1600092270, false);
    }

}

/*
 * Component that keeps a map of rating icons next to a BaseComponent built with 6, null and the
 * given placement style. toString appends the map to the base text.
 */
package ratings;

import styles.Placement;

import java.util.HashMap;

public final class CustomRatingComponent extends components.BaseComponent {
    public final HashMap ratingIcons;

    public CustomRatingComponent(Placement style, HashMap ratingIcons) {
        super(6, null, style);
        this.ratingIcons = ratingIcons;
    }

    @Override // components.BaseComponent
    public final String toString() {
        return "CustomRatingComponent{style=" + super.toString() + ",ratingIcons=" + this.ratingIcons + "}";
    }
}

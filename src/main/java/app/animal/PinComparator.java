/*
 * Orders AnimalSpecies values by name through DateFormatter.compareValues. Both branches of
 * compare do the same thing, so switchId does not change the order. The cast fails if either
 * argument is not an AnimalSpecies.
 */
package app.animal;

import animal.AnimalSpecies;
import common.DateFormatter;
import java.util.Comparator;

public final class PinComparator implements Comparator {
    public final int switchId;

    public PinComparator(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (this.switchId) {
            default:
                return DateFormatter.compareValues(((AnimalSpecies) o).name, ((AnimalSpecies) o1).name);
            case 0:
                return DateFormatter.compareValues(((AnimalSpecies) o).name, ((AnimalSpecies) o1).name);
        }
    }
}

/*
 * Orders collection data by one of five keys chosen at construction: Boolean map-entry keys for
 * kinds 0 and 3, an animal's last location date for kind 1, and species name for UncollectedAnimal
 * entries (kind 2) or Collected entries (any other kind).
 */
package app.animal6;

import formatting.DateFormatter;
import animal.Animal;
import animal.LocationRecord;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.Map;

/**
 * Comparator for collection entries; the sort kind selects the key compared.
 * Kinds 0, 1 and 3 order in reverse.
 */
public final class SortComparator implements Comparator {


    public final int sortKind;



    public SortComparator( int sortKind) {

        this.sortKind = sortKind;

    }

    @Override
    public final int compare(Object o1, Object o2) {


        // Each case casts its arguments to the type it expects, so a list that mixes types for one
        // kind throws ClassCastException.
        switch (sortKind){
            case 0:
                // Reading o2's key first reverses the order that compareValues gives; under
                // Boolean's natural order, that puts entries keyed true ahead of those keyed
                // false. Unboxing throws NullPointerException on a null key.
                Boolean b1 = (Boolean)  ((Map.Entry) o2).getKey();
                b1.booleanValue();
                Boolean b2 = (Boolean)  ((Map.Entry) o1).getKey();
                b2.booleanValue();
                return DateFormatter.compareValues(b1, b2);

            case 1:
                LocationRecord location = ((Animal) o2).lastLocation;
                LocalDateTime recordDate;
                // A missing location or date counts as now, so such animals sort first in this
                // reverse order; both sides use the same now.
                LocalDateTime now = LocalDateTime.now();
                if (location == null || (recordDate = location.recordDate) == null) {
                    recordDate = now;
                }
                LocationRecord location2 = ((Animal) o1).lastLocation;
                LocalDateTime recordDate2;
                if (location2 == null || (recordDate2 = location2.recordDate) == null) {
                    recordDate2 = now;
                }
                return DateFormatter.compareValues(recordDate, recordDate2);
            case 2:
                 // Kind 2 and the default keep o1 first, so names sort ascending.
                 return DateFormatter.compareValues(((UncollectedAnimal) o1).species.name, ((UncollectedAnimal) o2).species.name);
            case 3:
                 Boolean b10 = (Boolean)  ((Map.Entry) o2).getKey();
                 b10.booleanValue();
                 Boolean b20 = (Boolean)  ((Map.Entry) o1).getKey();
                 b20.booleanValue();
                return DateFormatter.compareValues(b10, b20);
            default:
               return  DateFormatter.compareValues(((Collected) o1).species.name, ((Collected) o2).species.name);
        }
    }
}

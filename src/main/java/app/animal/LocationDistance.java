/*
 * Measures the distance between two GeoPoints by converting each to an android Location and
 * calling distanceTo, which gives meters. A null point, or a null result from the conversion,
 * gives 0.
 */
package app.animal;

import android.location.Location;
import animal.GeoPoint;
import app.coroutine.Conversions;

public final class LocationDistance {
    public static float distanceBetween(GeoPoint coordinate1, GeoPoint coordinate2) {
        Location location1 = coordinate1 != null ? Conversions.toLocation(coordinate1) : null;
        Location location2 = coordinate2 != null ? Conversions.toLocation(coordinate2) : null;
        if (location1 == null || location2 == null) {
            return 0.0f;
        }
        return location1.distanceTo(location2);
    }
}

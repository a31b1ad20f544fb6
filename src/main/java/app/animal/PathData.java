/*
 * Immutable pair of a way-point list and a path list with value equality. EMPTY uses
 * EmptyList.INSTANCE for both.
 */
package app.animal;

import collections.EmptyList;
import java.util.List;

public final class PathData {
    public static final PathData EMPTY;
    public final Object path;
    public final Object wayPoints;

    static {
        EmptyList empty;
        EMPTY = new PathData(empty = EmptyList.INSTANCE, empty);
    }

    /**
     * Arguments come in the order wayPoints, then path, the reverse of the field declarations.
     * Neither is checked, and a null list would make equals and hashCode throw.
     */
    public PathData(List wayPoints2, List path2) {
        this.wayPoints = wayPoints2;
        this.path = path2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PathData)) {
            return false;
        }
        PathData animalPathData = (PathData) obj;
        if (!this.wayPoints.equals(animalPathData.wayPoints)) {
            return false;
        }
        if (!this.path.equals(animalPathData.path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as the path hash plus 31 times the way-point hash, so swapping the two lists
        // usually changes the result.
        return this.path.hashCode() + (this.wayPoints.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AnimalPathData(wayPoints=" + this.wayPoints + ", path=" + this.path + ")";
    }
}

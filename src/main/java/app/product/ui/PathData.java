/*
 * Immutable value that holds a graphics path with a size and a start offset stored as longs, plus
 * an isEmpty flag computed once at construction. equals and hashCode use the path's own equality
 * and hash, together with raw comparison of the two longs.
 */
package app.product.ui;

public final class PathData {

    public final graphics.Path path;

    public final long pathSize;

    public final long pathStart;

    public final boolean isEmpty;

    public PathData(graphics.Path path, long pathSize, long pathStart) {
        this.path = path;
        this.pathSize = pathSize;
        this.pathStart = pathStart;
        // isEmpty is true only when all three conditions hold: the path bounds have zero width,
        // pathSize equals SizeValue.ZERO and pathStart equals OffsetValue.ZERO. Bounds height is
        // not checked.
        this.isEmpty = path.getBounds().getWidth() == 0.0f && pathSize == unit.SizeValue.ZERO && pathStart == unit.OffsetValue.ZERO;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathData)) {
            return false;
        }
        PathData pathData = (PathData) other;
        if (!this.path.equals(pathData.path)) {
            return false;
        }
        int sizeStability = unit.SizeValue.STABILITY;
        if (this.pathSize != pathData.pathSize) {
            return false;
        }
        int offsetStability = unit.OffsetValue.STABILITY;
        return this.pathStart == pathData.pathStart;
    }

    public final int hashCode() {
        int hash = this.path.hashCode() * 31;
        int sizeStability = unit.SizeValue.STABILITY;
        int combined = foundation.HashHelper.combineHash(hash, 31, this.pathSize);
        int offsetStability = unit.OffsetValue.STABILITY;
        return Long.hashCode(this.pathStart) + combined;
    }

    public final String toString() {
        return "PathData(path=" + this.path + ", pathSize=" + ((Object) unit.SizeValue.format(this.pathSize)) + ", pathStart=" + ((Object) unit.OffsetValue.format(this.pathStart)) + ')';
    }
}

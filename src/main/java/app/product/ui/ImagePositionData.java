/*
 * Immutable value that pairs two sizes with an offset. equals compares the sizes through
 * SizeHelper.areEqual and the offset through OffsetHelper.areEqual, and toString prints each in
 * its formatted form. PositionProvider casts the values it reads from the state holders to this
 * type.
 */
package app.product.ui;

public final class ImagePositionData {
    /**
     * Each of the three values is stored as a long and read only through SizeHelper or
     * OffsetHelper.
     */
    public final long containerSize;
    public final long imageSize;
    public final long containerPosition;

    public ImagePositionData(long containerSize, long imageSize, long containerPosition) {
        this.containerSize = containerSize;
        this.imageSize = imageSize;
        this.containerPosition = containerPosition;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImagePositionData)) {
            return false;
        }
        ImagePositionData imagePositionData = (ImagePositionData) other;
        return unit.SizeHelper.areEqual(this.containerSize, imagePositionData.containerSize) && unit.SizeHelper.areEqual(this.imageSize, imagePositionData.imageSize) && geometry.OffsetHelper.areEqual(this.containerPosition, imagePositionData.containerPosition);
    }

    public final int hashCode() {
        // The hash starts from containerSize times 31, mixes in imageSize through combineHash,
        // then adds the Long hash of containerPosition.
        int combined = foundation.HashHelper.combineHash(Long.hashCode(this.containerSize) * 31, 31, this.imageSize);
        int stability = geometry.OffsetHelper.STABILITY;
        return Long.hashCode(this.containerPosition) + combined;
    }

    public final String toString() {
        return "ImagePositionData(containerSize=" + ((Object) unit.SizeHelper.format(this.containerSize)) + ", imageSize=" + ((Object) unit.SizeHelper.format(this.imageSize)) + ", containerPosition=" + ((Object) geometry.OffsetHelper.format(this.containerPosition)) + ')';
    }
}

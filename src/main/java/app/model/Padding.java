/*
 * Immutable four-sided padding in doubles whose equality checks each side in turn.
 */
package app.model;

public final class Padding {
    public final double left;
    public final double right;
    public final double top;
    public final double bottom;

    public Padding(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Padding)) return false;
        Padding that = (Padding) other;
        // Per-side Double.compare means 0.0 and -0.0 differ and NaN matches NaN, so equals agrees
        // with Double.hashCode below.
        if (Double.compare(left, that.left) != 0) return false;
        if (Double.compare(right, that.right) != 0) return false;
        if (Double.compare(top, that.top) != 0) return false;
        return Double.compare(bottom, that.bottom) == 0;
    }
    @Override
    public final int hashCode() {
        // Example: all sides 0.0 hash to 0, but a -0.0 left side gives a nonzero value because
        // Double.hashCode reads the raw bits.
        int result = Double.hashCode(left);
        result = result * 31 + Double.hashCode(right);
        result = result * 31 + Double.hashCode(top);
        result = result * 31 + Double.hashCode(bottom);
        return result;
    }
    @Override
    public final String toString() {
        return "Padding(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ")";
    }
}

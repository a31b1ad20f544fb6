/*
 * Immutable four-sided margin in doubles that compares by value.
 */
package app.model;

public final class Margin {
    public final double left;
    public final double right;
    public final double top;
    public final double bottom;

    public Margin(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
    @Override
    public final boolean equals(Object other) {
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        // This keeps equals in line with Double.hashCode.
        if (this == other) return true;
        if (!(other instanceof Margin)) return false;
        Margin that = (Margin) other;
        if (Double.compare(left, that.left) != 0) return false;
        if (Double.compare(right, that.right) != 0) return false;
        if (Double.compare(top, that.top) != 0) return false;
        return Double.compare(bottom, that.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the sides in the order left, right, top, bottom, multiplying by 31 before each
        // addition, so swapping two sides usually changes the hash.
        int result = Double.hashCode(left);
        result = result * 31 + Double.hashCode(right);
        result = result * 31 + Double.hashCode(top);
        result = result * 31 + Double.hashCode(bottom);
        return result;
    }

    @Override
    public final String toString() {
        return "Margin(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ")";
    }
}

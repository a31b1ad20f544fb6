/*
 * Immutable four-sided spacing in whole numbers that compares by value over all four sides.
 */
package app.model;

public final class PaddingModel {
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public PaddingModel(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaddingModel)) return false;
        PaddingModel that = (PaddingModel) other;
        if (left != that.left) return false;
        if (right != that.right) return false;
        if (top != that.top) return false;
        return bottom == that.bottom;
    }
    @Override
    public final int hashCode() {
        // Example: sides 1, 2, 3, 4 give ((1 * 31 + 2) * 31 + 3) * 31 + 4 = 31810.
        int result = Integer.hashCode(left);
        result = result * 31 + Integer.hashCode(right);
        result = result * 31 + Integer.hashCode(top);
        result = result * 31 + Integer.hashCode(bottom);
        return result;
    }
    @Override
    public final String toString() {
        // The label reads Spacing instead of the class name, so logged values appear as
        // Spacing(...).
        return "Spacing(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ')';
    }
}

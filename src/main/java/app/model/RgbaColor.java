/*
 * Immutable color with integer red, green and blue channels and a float alpha, compared by value.
 */
package app.model;

public final class RgbaColor {
    public final int red;
    public final int green;
    public final int blue;
    public final float alpha;

    /**
     * Alpha comes first in the parameter list. new RgbaColor(0.5f, 255, 0, 0) yields red 255,
     * green 0, blue 0 and alpha 0.5.
     */
    public RgbaColor(float alpha, int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RgbaColor)) return false;
        RgbaColor that = (RgbaColor) other;
        if (red != that.red) return false;
        if (green != that.green) return false;
        if (blue != that.blue) return false;
        // Float.compare makes NaN alphas equal and tells 0.0f apart from -0.0f, consistent with
        // Float.hashCode.
        return Float.compare(alpha, that.alpha) == 0;
    }
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(red);
        result = result * 31 + Integer.hashCode(green);
        result = result * 31 + Integer.hashCode(blue);
        result = result * 31 + Float.hashCode(alpha);
        return result;
    }
    @Override
    public final String toString() {
        return "Color(red=" + red + ", green=" + green + ", blue=" + blue + ", alpha=" + alpha + ')';
    }
}

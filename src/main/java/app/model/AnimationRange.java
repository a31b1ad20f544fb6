/*
 * Immutable pair of entry and exit values that compares by value.
 */
package app.model;

public final class AnimationRange {
    public final int entry;
    public final int exit;

    public AnimationRange(int entry, int exit) {
        this.entry = entry;
        this.exit = exit;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnimationRange)) return false;
        AnimationRange that = (AnimationRange) other;
        // Both fields must match. Comparing entry first returns early on the most common mismatch.
        if (entry != that.entry) return false;
        return exit == that.exit;
    }
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(entry);
        result = result * 31 + Integer.hashCode(exit);
        return result;
    }
    @Override
    public final String toString() {
        return "Animation(entry=" + entry + ", exit=" + exit + ')';
    }
}

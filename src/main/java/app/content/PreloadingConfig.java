/*
 * Value holder for a single preloading switch. Its only constructor sets the switch to true, so
 * equals, hashCode and toString see the same state for every instance.
 */
package app.content;

public final class PreloadingConfig {
    public final boolean enabled;

    public PreloadingConfig() {
        enabled = true;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PreloadingConfig)) return false;
        PreloadingConfig that = (PreloadingConfig) other;
        // Compares only the one flag, so any two instances built here are equal.
        return enabled == that.enabled;
    }
    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }
    @Override
    public final String toString() {
        return "Preloading(enabled=" + enabled + ')';
    }
}

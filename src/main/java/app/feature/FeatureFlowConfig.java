/*
 * Immutable pair of flags with value equality; equals, hashCode and toString all use both
 * vipEnabled and feedEnabled.
 */
package app.feature;

public final class FeatureFlowConfig {

    public final boolean vipEnabled;
    public final boolean feedEnabled;

    public FeatureFlowConfig(boolean vipEnabled, boolean feedEnabled) {
        this.vipEnabled = vipEnabled;
        this.feedEnabled = feedEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeatureFlowConfig)) return false;

        FeatureFlowConfig config = (FeatureFlowConfig) other;

        if (this.vipEnabled != config.vipEnabled) return false;

        return this.feedEnabled == config.feedEnabled;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.vipEnabled);
        int extra = Boolean.hashCode(this.feedEnabled);

        // Boolean.hashCode gives 1231 for true and 1237 for false. So vipEnabled true with
        // feedEnabled false yields 1231 * 31 + 1237 = 39398.
        return (result * 31) + extra;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FeatureFlowConfig(vipEnabled=");

        sb.append(this.vipEnabled);
        sb.append(", feedEnabled=");
        sb.append(this.feedEnabled);

        // Yields text such as "FeatureFlowConfig(vipEnabled=true, feedEnabled=false)".
        return sb.append(')').toString();
    }
}

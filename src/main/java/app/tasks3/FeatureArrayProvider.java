/*
 * Supplies a fixed feature array through c(). The array passed to the constructor is returned
 * unchanged for every index value, so index does not affect the result. The same array instance is
 * returned on each call, so all callers share it.
 */
package app.tasks3;

public final class FeatureArrayProvider implements com.google.android.gms.common.api.r_2 {
    public final int index;

    public FeatureArrayProvider(com.google.android.gms.common.d_2[] defaultFeatures, int defaultFeaturesVersion) {
        this.index = defaultFeaturesVersion;
        this.features = defaultFeatures;
    }

    public final com.google.android.gms.common.d_2[] features;

    @Override // com.google.android.gms.common.api.r_2
    public final com.google.android.gms.common.d_2[] c() {
        com.google.android.gms.common.d_2[] supplementaryFeatures = this.features;
        switch (this.index) {
            case 0:
                com.google.android.gms.common.d_2[] defaultFeatures = CoreInstanceUtils.features;
                return supplementaryFeatures;
            default:
                com.google.android.gms.common.d_2[] availableFeatures = CoreInstanceUtils.features;
                return supplementaryFeatures;
        }
    }
}

/*
 * Returns a density-based size chosen by kind. Kind 0 converts 1000 divided by
 * io.sentry.config.a_2.a through density.toDp, and every other kind yields
 * DimensionUtils.fromPercent(100, density).
 */
package app.product.ui;

public final class DimensionProvider implements functions.Function0 {
    public final int kind;
    public final unit.OffsetDensity density;

    public DimensionProvider(unit.OffsetDensity density, int kind) {
        this.kind = kind;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                float frameDuration = 1000 / io.sentry.config.a_2.a;
                return this.density.toDp(frameDuration);
            default:
                return sizing.DimensionUtils.fromPercent(100, this.density);
        }
    }
}

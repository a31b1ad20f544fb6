/*
 * Color held directly as an sRGB int, which ColorSpec.resolveColor returns unchanged. Instances
 * are built by the deserialization constructor, which rejects input that lacks the value.
 */
package app.content;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SrgbColor extends ColorSpec {
    public final int sRgb;
    public static final SrgbCompanion Companion = new SrgbCompanion();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SrgbColor)) return false;
        SrgbColor that = (SrgbColor) other;
        // Two instances are equal only when their stored ints match exactly, consistent with
        // hashCode.
        return sRgb == that.sRgb;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(sRgb);
    }

    @Override
    public final String toString() {
        return "SRGB(sRGB=" + sRgb + ')';
    }
    // Deserialization constructor: bit 0 of seen0 marks the required color value as present.
    public SrgbColor(int seen0, int sRgb) {
        // Example: seen0 = 1 stores the value. seen0 = 0 fails with the missing-field exception,
        // which reports InAppController's descriptor.
        if (1 == (seen0 & 1)) {
            this.sRgb = sRgb;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, InAppController.descriptor);
            throw null;
        }
    }

}

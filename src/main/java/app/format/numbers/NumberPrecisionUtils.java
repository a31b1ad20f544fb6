/*
 * Static wrappers over android.icu.number precision factories and SdkExtensions; the precision
 * helpers return fixed settings, and acceptFormatter only casts its argument to
 * LocalizedNumberFormatter.
 */
package app.format.numbers;

import android.icu.number.FractionPrecision;
import android.icu.number.LocalizedNumberFormatter;
import android.icu.number.Precision;
import android.os.ext.SdkExtensions;

public abstract class NumberPrecisionUtils {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static FractionPrecision createMaxFractionPrecision() {
        return Precision.maxFraction(1);
    }

    public static Precision createMaxSignificantPrecision() {
        // Three significant digits: with default rounding, 12345 formats as 12300.
        return Precision.maxSignificantDigits(3);
    }

    public static void acceptFormatter(Object formatter) {
        LocalizedNumberFormatter localizedNumberFormatter = (LocalizedNumberFormatter) formatter;
    }

    public static FractionPrecision createMinFractionPrecision() {
        return Precision.minFraction(0);
    }
}

/*
 * Formats Long and BigDecimal amounts through an ICU LocalizedNumberFormatter chosen once, at
 * construction. The no-argument form builds a plain number formatter for the default locale. The
 * currency form shows the narrow currency symbol and rounds by that currency's cash rules. Both
 * read Locale.getDefault() when constructed, so later locale changes do not reach an existing
 * instance.
 */
package app.checkout

import android.icu.number.LocalizedNumberFormatter
import android.icu.number.NumberFormatter
import android.icu.number.Precision
import android.icu.util.Currency
import app.format.numbers.LongFormatter
import app.format.numbers.acceptFormatter
import app.format.numbers.createMinFractionPrecision
import java.math.BigDecimal
import java.util.Locale

class IcuMoneyFormatter : MoneyFormatter, LongFormatter {
    val formatter: LocalizedNumberFormatter

    constructor() {
        formatter = NumberFormatter.with()
            .locale(Locale.getDefault())
        // The configured formatter is handed over but not kept; `formatter` stays unconfigured.
        acceptFormatter(
            NumberFormatter.with()
                .locale(Locale.getDefault())
                .precision(createMinFractionPrecision() as Precision),
        )
    }

    constructor(
        currencyCode: String,
    ) {
        formatter = NumberFormatter.with()
            .unitWidth(NumberFormatter.UnitWidth.NARROW)
            .unit(Currency.getInstance(currencyCode))
            .precision(
                Precision.currency(
                    Currency.CurrencyUsage.CASH,
                ),
            )
            .locale(Locale.getDefault())
    }

    /**
     * ICU returns a FormattedNumber, so toString is needed to get plain text.
     */
    override fun formatLong(value: Long): String = formatter.format(value).toString()

    override fun formatDecimal(decimal: BigDecimal): String = formatter.format(decimal).toString()
}

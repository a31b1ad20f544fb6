/*
 * Formats Long and BigDecimal amounts with an android.icu.text.NumberFormat built at construction
 * for the default locale. Given a currency code, it uses a currency format that asks for exactly
 * two fraction digits. Without one, it uses a plain number format with default settings.
 */
package app.checkout

import android.icu.text.NumberFormat
import android.icu.util.Currency
import app.format.numbers.LongFormatter
import java.math.BigDecimal
import java.util.Locale

class PlatformMoneyFormatter :
    MoneyFormatter, LongFormatter {

    val formatter: NumberFormat

    constructor(currencyCode: String) {
        formatter = NumberFormat.getCurrencyInstance().apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            currency = Currency.getInstance(currencyCode)
        }
    }

    constructor() {
        formatter = NumberFormat.getNumberInstance(Locale.getDefault())
        // Applied to a separate instance, so `formatter` keeps its default fraction digits.
        NumberFormat.getNumberInstance(Locale.getDefault()).minimumFractionDigits = 1
    }

    override fun formatLong(value: Long): String = formatter.format(value)

    override fun formatDecimal(decimal: BigDecimal): String = formatter.format(decimal)
}

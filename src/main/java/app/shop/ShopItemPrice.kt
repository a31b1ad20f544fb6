/*
 * An exact BigDecimal amount paired with its currency code.
 */
package app.shop

import java.math.BigDecimal

data class ShopItemPrice(
    val amount: BigDecimal,
    val currencyCode: String,
)

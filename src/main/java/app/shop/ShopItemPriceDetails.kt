/*
 * Before-discount and current prices, with a discount flag derived from them.
 */
package app.shop

data class ShopItemPriceDetails(
    val beforeDiscount: ShopItemPrice,
    val currentPrice: ShopItemPrice,
) {
    /**
     * This is evaluated at construction, so differing currencies throw there. For example, 8.00
     * against 10.00 USD gives true.
     */
    val isDiscounted = run {
        val currency1 = currentPrice.currencyCode
        val currency2 = beforeDiscount.currencyCode
        if (currency1 != currency2) {
            error("Comparing $currency1 with $currency2. You can compare the same currencies only")
        }
        currentPrice.amount < beforeDiscount.amount
    }
}

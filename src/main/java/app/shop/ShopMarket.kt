/*
 * Identifies a market by its handle alone.
 */
package app.shop

data class ShopMarket(
    val handle: String,
)

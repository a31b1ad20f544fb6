/*
 * Data for the free-shipping part of the cart view; the order price and the text for the remaining
 * amount may be null.
 */
package app.animal.ui2

import app.shop.ShopItemPrice

data class FreeShippingStatus(
    val available: Boolean,
    val achieved: Boolean,
    val freeShippingOrderPrice: ShopItemPrice?,
    val formattedOrderValueLeftForFreeShipping: String?,
)

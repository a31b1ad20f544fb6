/*
 * A cart with its lines, cost totals, an optional checkout URL and an optional free-shipping
 * price.
 */
package app.shop

import app.payment.PaymentItemList

data class ShopCart(
    val id: String,
    val checkoutUrl: String?,
    val lines: PaymentItemList,
    val cost: Cost,
    val freeShippingPrice: ShopItemPrice?,
)

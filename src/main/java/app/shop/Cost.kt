/*
 * Total and subtotal prices, shared by CartLine and ShopCart.
 */
package app.shop

data class Cost(
    val totalAmount: ShopItemPrice,
    val subtotalAmount: ShopItemPrice,
)

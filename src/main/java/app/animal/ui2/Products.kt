/*
 * The CheckoutState for a loaded cart; CheckoutContentTransition passes all four fields on to
 * CartProductsContent.
 */
package app.animal.ui2

import app.shop.ShopCart
import app.shop.ShopItemPrice

data class Products(
    val cart: ShopCart,
    val checkoutAvailable: Boolean,
    val freeShippingStatus: FreeShippingStatus,
    val availableItemsCost: ShopItemPrice,
    ): CheckoutState

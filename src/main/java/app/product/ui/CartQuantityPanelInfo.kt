/*
 * Carries one cart quantity panel's item count, button enablement, prices and stock and adding
 * flags.
 */
package app.product.ui

data class CartQuantityPanelInfo(
    val productItemsQuantity: Int,
    val decrementButtonEnabled: Boolean,
    val incrementButtonEnabled: Boolean,
    val totalPrice: String,
    val totalPriceBeforeDiscount: String?,
    val isOutOfStock: Boolean,
    val isAddingToCart : Boolean,
)

/*
 * A selectable product option with its price pair, optional name and images, and its stock state.
 */
package app.shop

data class ProductVariant(
    val id: String,
    val price: ShopItemPriceDetails,
    val name: String?,
    val imageUrl: String?,
    val swatchUrl: String?,
    val availableForSale: Boolean,
    val quantityAvailable: Int,
    val isCurrentlyInStock: Boolean,
)

/*
 * The variant data a cart line carries: sale and stock flags, plus the parent product's title and
 * group.
 */
package app.shop

data class CartProductVariant(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val quantityAvailable: Int,
    val availableForSale: Boolean,
    val isCurrentlyInStock: Boolean,
    val isManuallyOutOfStock: Boolean,
    val productTitle: String,
    val productType: AnimalGroup,
)

/*
 * One product listed in a ShopCollection, with before-discount and current prices, sale and stock
 * flags, optional icon and image URLs, and an untyped animal type.
 */
package app.shop

data class CollectionItem(
    val id: String,
    val title: String,
    val handle: String,
    val price: ShopItemPriceDetails,
    val availableForSale: Boolean,
    val isCurrentlyInStock: Boolean,
    val isManuallyOutOfStock: Boolean,
    val iconUrl: String?,
    val imageUrl: String?,
    val animalType: String?,
)

/*
 * A titled collection that holds its CollectionItem products in list order.
 */
package app.shop

data class ShopCollection(
    val id: String,
    val title: String,
    val products: List<CollectionItem>,
)

/*
 * Identifies a product to show; every field may be null.
 */
package app.collections

data class SelectedProduct(
    val productId: String?,
    val productHandle: String?,
    val variantId: String?,
    val animalType: String?
)

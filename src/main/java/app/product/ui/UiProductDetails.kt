/*
 * A UiState variant bundling product details with discount, video, conservation status and FAQ
 * data.
 */
package app.product.ui

data class UiProductDetails(
    val details: ProductDetails,
    val conservationStatus: ConservationStatus?,
    val hasDiscount: Boolean,
    val video: Video?,
    val faq: TrackedAnimalsList
) : UiState()

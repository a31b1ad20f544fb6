/*
 * Bundles a map style with its billing product details and an optional price string.
 */
package app.mapstyle

import billing.ProductDetails

data class MapStyleDetails(
    val style: MapStyle,
    val productDetails: ProductDetails,
    val price: String?
)

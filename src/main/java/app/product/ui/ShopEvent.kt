/*
 * Sealed root for the events LoadProductAction emits, such as ErrorState and UiProductDetails.
 */
package app.product.ui

sealed interface ShopEvent

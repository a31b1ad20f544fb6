/*
 * Adds a product variant to the cart through the view model's shop service, using the quantity
 * held in the UI state. Both success and failure clear the loading flag. Only success runs the
 * caller's onAdded callback and logs an add-to-cart analytics event with product, variant and
 * price.
 */
package app.product.ui

import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.shop.ProductVariant
import app.shop.formatPrice

internal suspend fun AddToCartAction(
    currentState: UiProductDetails,
    viewModel: ProductViewModel,
    onAdded: () -> Unit,
    cartItem: ProductVariant
) {
    val cartResult = viewModel.shopService.addToCart(cartItem, viewModel._uiState.value.productItemsQuantity)

    cartResult.onSuccess {
        onAdded()

        val readyState = viewModel._uiState.value.copy(isLoading = false)
        viewModel._uiState.value = readyState

        AnalyticsLogger.logEventWithBundle(
            AnalyticsEvent.ShopProductAddedToCart,
            Bundle().apply {
                putString("product_name", currentState.details.title)
                // A variant without a name is logged with an empty string rather than being left
                // out.
                putString("variant_name", cartItem.name ?: "")
                putString("product_price", formatPrice(cartItem.price.amount))
            }
        )
    }

    cartResult.onFailure {
        val errorState = viewModel._uiState.value.copy(isLoading = false)
        viewModel._uiState.value = errorState
    }
}

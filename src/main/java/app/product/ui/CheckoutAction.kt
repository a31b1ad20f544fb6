/*
 * Starts checkout for one variant with the quantity from the UI state, passing the activity
 * through to the shop service. Either outcome is logged and then clears the loading flag in the
 * mutable UI state.
 */
package app.product.ui

import androidx.activity.ComponentActivity
import app.logging.Logger2
import app.shop.ProductVariant

internal suspend fun CheckoutAction(
    viewModel: ProductViewModel,
    activity: ComponentActivity,
    variant: ProductVariant
) {
    // The quantity is read from the public uiState, while the writes below go through _uiState.
    val quantity = viewModel.uiState.value.productItemsQuantity
    val result = viewModel.shopService.checkout(activity, variant, quantity)

    result.onSuccess { success ->
        Logger2.info("Checkout successful: $success")

        val updatedState = viewModel._uiState.value.copy(isLoading = false)
        viewModel._uiState.value = updatedState
    }

    result.onFailure { failure ->
        Logger2.error(failure)
        val errorState = viewModel._uiState.value.copy(isLoading = false)
        viewModel._uiState.value = errorState
    }
}

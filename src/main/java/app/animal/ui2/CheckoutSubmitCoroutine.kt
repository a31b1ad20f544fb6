/*
 * Runs checkout for the current cart. It syncs the lines whose variant fails b_2.K, logs a
 * checkout-initiated event, then calls clearCart with the payment service. A false status reloads
 * the cart through CartResetCoroutine in the view model's scope, a true status logs a completion
 * event and calls onSuccess, and a failure is logged and shown through setError.
 */
package app.animal.ui2

import android.os.Bundle
import android.support.v4.media.session.b_2

import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.checkout.CartViewModel
import app.logging.Logger2

import kotlinx.coroutines.launch

import rg.G_2

suspend fun SubmitCoroutine(
    viewModel: PaymentViewModel,
    paymentService: d.n_2,
    onSuccess: Function0<Unit>,
) {
    val state: CartViewModel = viewModel.shopService
    // cart is null unless the state is Products; in that case analytics records the string "null"
    // as quantity and an empty subtotal.
    val current = viewModel.paymentState.value as? Products
    val cart = current?.cart
    val availableLines = state.cartStateAdapter.state.value
        ?.lines
        ?.filter { !b_2.K(it.variant) }
        .orEmpty()
    if (availableLines.isNotEmpty()) {
        state.syncCartItems(availableLines)
    }
    run {
        val quantity = cart?.let { b_2.H(it) }.toString()
        val price = if (cart != null) G_2.r(cart.cost.amount) else ""
        AnalyticsLogger.logEvent(
            AnalyticsEvent.ShopCheckoutInitiated,
            Bundle().apply {
                putString("cart_quantity", quantity)
                putString("cart_subtotal", price)
            }
        )
    }
    // The cart is read again after the sync, and checkout stops without logging anything further
    // if the cart is missing or has no lines.
    val cartValue = state.cartStateAdapter.state.value ?: return
    if (cartValue.lines.isNullOrEmpty()) return
    val result = state.clearCart(paymentService)
    if (result.isSuccess) {
        val status = result.getOrThrow()
        Logger2.shared.log("Checkout successful: $status")
        if (!status) {
            // Checkout did not complete: reload the cart
            viewModel.viewModelScope.launch { CartResetCoroutine(viewModel) }
        } else {
            run {
                val quantity = b_2.H(cart).toString()
                val price = if (cart != null) G_2.r(cart.cost.amount) else ""
                AnalyticsLogger.logEvent(
                    AnalyticsEvent.ShopCheckoutCompleted,
                    Bundle().apply {
                        putString("cart_quantity", quantity)
                        putString("cart_total", price)
                    }
                )
            }
            onSuccess()
        }
    }
    // A successful Result carries no exception, so this runs only on failure; a fixed message is
    // used when localizedMessage is null.
    val error = result.exceptionOrNull()
    if (error != null) {
        Logger2.shared.logError(error)
        viewModel.setError(error.localizedMessage ?: "Something went wrong, please try again later")
    }
}

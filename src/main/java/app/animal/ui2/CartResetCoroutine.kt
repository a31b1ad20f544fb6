/*
 * Clears the error, shows the loading state and asks the shop service for a new cart; on success
 * it stores the cart's free-shipping price and updates the payment state, and on failure it passes
 * the error to handleError.
 */
package app.animal.ui2

suspend fun CartResetCoroutine(viewModel: PaymentViewModel) {
    viewModel.setError(null)
    viewModel.paymentState.value = CheckoutStatus
    val cartResult = viewModel.shopService.createCart()
    if (cartResult.isSuccess) {
        val newCart = cartResult.getOrNull()
        viewModel.balanceLimit = newCart?.freeShippingPrice
        viewModel.updatePaymentState(newCart, null, viewModel.balanceLimit)
    }
    val error = cartResult.exceptionOrNull()
    if (error != null) {
        viewModel.handleError(error)
    }
}

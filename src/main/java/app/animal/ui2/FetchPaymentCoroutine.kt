/*
 * Adds count units of the product named by key through shopService, then passes the returned cart
 * to updatePaymentState, or passes the failure to PaymentViewModel.handleError.
 */
package app.animal.ui2

import kotlinx.coroutines.CoroutineScope

internal class FetchPaymentCoroutine(
    val paymentViewModel: PaymentViewModel,
    val key: String,
    val count: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val paymentRequest = paymentViewModel.shopService
            .addProduct(key, count).getOrElse {
                PaymentViewModel.handleError(paymentViewModel, it, key)
                // Returns early, so a failed add never reaches updatePaymentState; handleError has
                // already freed the pending key.
                return
            }

        paymentViewModel.updatePaymentState(
            cart = paymentRequest,
            requestId = key,
            limit = paymentViewModel.balanceLimit
        )
    }
}

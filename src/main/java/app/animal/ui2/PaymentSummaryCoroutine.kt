/*
 * Clears any shown error and re-syncs one cart line with shopService. It then passes the returned
 * cart to updatePaymentState under that line's id, or on failure passes the error to handleError
 * under the same id.
 */
package app.animal.ui2

import app.shop.CartLine
import kotlinx.coroutines.CoroutineScope

internal class PaymentSummaryCoroutine(
    val paymentViewModel: PaymentViewModel,
    val paymentItem: CartLine
) {
    suspend fun run(scope: CoroutineScope) {
        paymentViewModel.setError(null)
        val paymentSummary = paymentViewModel.shopService.syncCartItems(
            listOf(paymentItem)
        ).getOrElse {
            PaymentViewModel.handleError(paymentViewModel, it, paymentItem.id)
            return
        }

        paymentViewModel.updatePaymentState(
            cart = paymentSummary,
            requestId = paymentItem.id,
            limit = paymentViewModel.balanceLimit
        )
    }
}

/*
 * Holds cart state for Compose and starts a one-time celebration when the total of enabled lines
 * reaches balanceLimit. The fetch and summary coroutines call the shop service and then end in
 * either updatePaymentState or handleError. Both of those remove the request's key from
 * pendingRequests, so a key can be enqueued again only after its earlier request has finished.
 * paymentFlow moves from IdleCheckoutState to a PaymentFlowRequest, and that request's callback
 * sets it back.
 */
package app.animal.ui2

import android.os.Build
import android.support.v4.media.session.PaymentItemList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animal.confetti.IdleCheckoutState
import app.animal.confetti.PaymentFlowRequest
import app.checkout.CartViewModel
import app.format.numbers.LongFormatter
import app.checkout.PlatformMoneyFormatter
import app.effects.confetti.ConfettiParty
import app.effects.confetti.RelativePosition
import app.effects.emitter.EmitterSettings
import app.logging.ErrorLogTask
import app.shop.ShopCart
import app.shop.ShopItemPrice
import app.shop.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class PaymentViewModel(val shopService: CartViewModel) : ViewModel() {
    /**
     * Threshold compared with the enabled-line total; while it is null, no celebration fires and
     * no remaining-amount text is built.
     */
    var balanceLimit: ShopItemPrice? = null
    val paymentState: MutableState<Any> = mutableStateOf<Any>(EmptyProductsState)

    fun setError(message: String?) {
        errorMessage.value = message
    }

    /**
     * Keys of in-flight fetches; enqueueRequest refuses a key already present, and the key is
     * removed when its request ends either way.
     */
    val pendingRequests: SnapshotStateMap<String, PendingRequest> = SnapshotStateMap()
    val errorMessage: MutableState<String?> = mutableStateOf<String?>(null)
    val paymentFlow: MutableStateFlow<Any> = MutableStateFlow<Any>(IdleCheckoutState)

    /**
     * Read-only view of paymentFlow for observers.
     */
    val scope: StateFlow<Any> = paymentFlow.asStateFlow()

    /**
     * Starts one FetchPaymentCoroutine in viewModelScope per key, so the job is cancelled along
     * with the view model.
     */
    fun enqueueRequest(key: String, count: Int, request: PendingRequest) {
        setError(null)
        // The error is cleared before a duplicate key is dropped, so a repeated call still hides
        // an old message but starts no second fetch.
        if (pendingRequests.containsKey(key)) return
        pendingRequests[key] = request
        viewModelScope.launch {
            FetchPaymentCoroutine(
                paymentViewModel = this@PaymentViewModel,
                key = key,
                count = count
            ).run(this)
        }
    }

    /**
     * Records that the celebration has fired; it is reset whenever the total is below the limit or
     * there is no limit, so dropping below the limit and crossing it again fires the celebration
     * again.
     */
    var alertShown: Boolean = false

    /**
     * Shows the empty state unless at least one line is enabled; otherwise it shows a
     * ProductsState with the enabled-line total and the free-shipping status, and in every case it
     * frees requestId at the end.
     */
    fun updatePaymentState(
        cart: ShopCart?,
        requestId: String?,
        limit: ShopItemPrice?
    ) {
        setError(null)
        if (cart != null && cart.lines.any { PaymentItemList.isItemEnabled(it) }) {
            val hasEnabledState: Boolean =
                cart.lines.any { PaymentItemList.isEnabledState(it.variant) }
            val hasLimit: Boolean = limit != null
            // Adds up pricing.total over enabled lines only; reduce has no seed, so the first
            // enabled total starts the sum.
            val total: ShopItemPrice = cart.lines
                .mapNotNull { if (PaymentItemList.isItemEnabled(it)) it.pricing.total else null }
                .reduce { sum, price -> sum + price }
            // True once the total meets or passes the limit: with limit 50, a total of 50 or 60
            // gives true, 30 gives false, and a null limit gives false.
            val hasLimitValue: Boolean = limit?.let {
                it.amount <= total.amount
            } ?: false
            if (!hasLimitValue) {
                alertShown = false
            }
            // Text exists only while a limit is set and not yet reached; for example, limit 50
            // minus total 30 is formatted as 20 in the limit's currency.
            val remainingText: String? =
                if (!hasLimit || hasLimitValue) {
                    null
                } else {
                    // limit is non-null here because this branch is reached only when hasLimit is
                    // true.
                    val remaining = limit!!.amount.subtract(total.amount)
                    val currencyCode = limit.currencyCode
                    // API level 30 and above uses LongFormatter; older devices use
                    // PlatformMoneyFormatter with the same currency code.
                    if (Build.VERSION.SDK_INT >= 30) {
                        LongFormatter(currencyCode).formatDecimal(remaining)
                    } else {
                        PlatformMoneyFormatter(currencyCode).formatDecimal(remaining)
                    }
                }
            val freeShippingStatus = FreeShippingStatus(
                hasLimit,
                hasLimitValue,
                cart.freeShippingPrice,
                remainingText
            )
            paymentState.value = ProductsState(cart, hasEnabledState, freeShippingStatus, total)
            // Celebrate once when the total reaches the limit.
            if (hasLimitValue && !alertShown) {
                alertShown = true
                // The request carries this callback, which returns the flow to IdleCheckoutState
                // once the effect finishes.
                val onFinished: () -> Unit = { paymentFlow.value = IdleCheckoutState }
                val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
                val unit = TimeUnit.MILLISECONDS
                val emitter = EmitterSettings()
                // Converting 100 ms to milliseconds leaves 100, so amountPerMs becomes 100 / 100 /
                // 1000f = 0.001.
                emitter.duration = unit.convert(100L, unit)
                emitter.amountPerMs = emitter.duration / 100 / 1000f
                val parties = listOf(ConfettiParty(colors, RelativePosition(0.75), emitter))
                paymentFlow.value = PaymentFlowRequest(parties, onFinished)
            }
        } else {
            // A null cart or a cart with no enabled lines shows the empty state, and the limit
            // checks are skipped.
            paymentState.value = EmptyProductsState
        }
        // Runs after both branches, so a null or empty cart still frees its request key.
        if (requestId != null) {
            pendingRequests.remove(requestId)
        }
    }

    companion object {
        /**
         * Failure path shared by both coroutines: it logs the throwable, shows its message or a
         * fixed fallback when the message is null, and frees the request key so it can be enqueued
         * again.
         */
        fun handleError(
            paymentViewModel: PaymentViewModel,
            error: Throwable,
            requestId: String?
        ) {
            ErrorLogTask.log(error)
            paymentViewModel.setError(
                error.message ?: "Something went wrong, please try again later"
            )
            if (requestId != null) {
                paymentViewModel.pendingRequests.remove(requestId)
            }
        }
    }
}

/*
 * Checkout error whose default message says checkout is currently unavailable.
 */
package app.checkout

data class NoCheckoutUrl(
    override val message: String =
        "Checkout is unavailable at the moment, please try again later"
) :
    CheckoutError()

/*
 * Checkout error carrying a default user-facing retry message.
 */
package app.checkout

data class GenericError(override val message: String = "Something went wrong, please try again later") : CheckoutError()

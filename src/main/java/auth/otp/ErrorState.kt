/*
 * Wraps a failure as a code state whose text shows only the throwable.
 */
package auth.otp

data class ErrorState(val throwable: Throwable) : CodeState {
    override fun toString(): String = "Error(throwable=$throwable)"
}

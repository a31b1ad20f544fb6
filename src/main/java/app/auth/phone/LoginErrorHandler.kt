/*
 * Turns a login failure into an ErrorResult published on the session's mutable state. Kind 0 logs
 * the exception and keeps the original throwable. Every other kind logs a short message and wraps
 * only the message text in a new Throwable.
 */
package app.auth.phone

import app.logging.Logger
import app.notify.UserSession
import kotlinx.coroutines.flow.MutableStateFlow

internal class LoginErrorHandler(
    val userSession: UserSession,
    val kind: Int
) : (Throwable) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(throwable: Throwable) {
        when (kind) {
            0 -> {
                Logger.exception(throwable)
                (userSession.mutableState as MutableStateFlow<Any?>).value = ErrorResult(throwable)
            }
            else -> {
                Logger.error("Failed to Log In with Phone: $throwable")
                // A null message falls back to fixed text.
                val message = throwable.message ?: "Something went wrong"
                (userSession.mutableState as MutableStateFlow<Any?>).value = ErrorResult(Throwable(message))
            }
        }
    }
}

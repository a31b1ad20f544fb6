/*
 * Performs a phone login through the session's repository and reports the outcome on the session's
 * mutable state. A Success publishes LoggedIn. A failure reaches LoginErrorHandler with kind 1,
 * which publishes an ErrorResult holding only the message text.
 */
package app.auth.phone

import auth.UserService
import app.extensions.onFailure
import app.logging.Logger
import app.login.PhoneLoginRequest
import app.notify.UserSession
import app.outcome.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class PhoneLoginCoroutine : suspend (CoroutineScope) -> Unit {
    val request: PhoneLoginRequest
    val viewModel: UserSession
    public constructor(viewModel: UserSession, request: PhoneLoginRequest) : super()
    {
        this.request = request;
        this.viewModel = viewModel;
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val logInWithPhoneUseCase: UserSession = this.viewModel
        // The repository must be a UserService or the cast throws. This call suspends the
        // coroutine until the login returns.
        val result = (logInWithPhoneUseCase.repository as UserService).logInWithPhone(this.request)
        if (result is Success<*>) {
            Logger.info("Logged In with Phone")
            (logInWithPhoneUseCase.mutableState as MutableStateFlow<Any?>).value = LoggedIn
        }
        // onFailure is given the handler for every result, so the same request path serves both
        // the success and the failure outcomes.
        result.onFailure(LoginErrorHandler(logInWithPhoneUseCase, 1))
    }
}

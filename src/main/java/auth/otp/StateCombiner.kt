/*
 * Provides suspend two-argument transforms chosen by variant, with an optional captured receiver.
 * Variant 0 turns a login result and an auth status into a CodeState. Variant 1 chooses between
 * two z_2 values. Any other variant builds a UserDataKey for a logged-in user. Each variant casts
 * its arguments to fixed types, so wrong inputs throw ClassCastException.
 */
package auth.otp

import Z3.H_2
import Z3.y_2
import Z3.z_2
import app.auth.phone.AppLoaded
import app.auth.phone.AuthStatus
import auth.Authorized
import app.auth.phone.ErrorResult
import app.auth.phone.ErrorState as AuthErrorState
import app.auth.phone.LoginResult
import app.auth.phone.NotAuthorizedResult
import app.auth.phone.Unauthorized
import app.history.OperationHistoryRepository
import auth.UserDataKey
import auth.user.LoggedIn
import auth.user.UserState

// Two-argument transforms selected by variant: code state mapping, hint selection and key lookup
class StateCombiner(private val variant: Int, private val capturedReceiver: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? =
        when (variant) {
            // Checks run in priority order: any error first, then AppLoaded, Authorized,
            // NotAuthorized and Unauthorized. For example, an AppLoaded result with an Authorized
            // status yields AppLoadedState. For errors, the result's own throwable is used first,
            // then the status cause, and a generic Throwable only when neither supplies one.
            0 -> {
                    val liveResult = first as LoginResult
                    val status = second as AuthStatus
                    when {
                        (liveResult is AuthErrorState) || (status is ErrorResult) ->
                            ErrorState(
                                ((liveResult as? AuthErrorState)?.throwable)
                                    ?: ((status as? ErrorResult)?.cause ?: Throwable("Something went wrong"))
                            )
                        liveResult is AppLoaded -> AppLoadedState
                        status is Authorized -> AuthorizedState
                        liveResult is NotAuthorizedResult -> NotAuthorizedState
                        status is Unauthorized -> UnauthorizedState
                        else -> CodeIdle
                    }
                }
            // Keeps whichever argument has the larger a. When a is equal, y_2.b with the captured
            // H_2 decides whether the newer value replaces the previous one.
            1 -> {
                    val other = second as z_2
                    val previous = first as z_2
                    val loadType = capturedReceiver as H_2
                    when {
                        other.a > previous.a -> other
                        other.a < previous.a -> previous
                        y_2.b(other.b, previous.b, loadType) -> other
                        else -> previous
                    }
                }
            else -> {
                    val value = first as String
                    val userState = second as UserState
                    // Only a LoggedIn user yields a key built from the repository id and the
                    // string. Any other UserState yields null, whatever the string holds.
                    if (userState is LoggedIn) {
                        val repository = capturedReceiver as OperationHistoryRepository
                        UserDataKey(repository.id, value)
                    } else {
                        null
                    }
                }
        }
}

/*
 * Holds sign-up screen state and signs in with the email from the navigation arguments. Results
 * come back through observable state: error holds the last failure, or null on success, and
 * loading is left for the caller to reset. Both calls cast userService to AuthRepository, so any
 * other UserService type fails with ClassCastException.
 */
package app.onboarding2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.auth2.LoginMethod
import app.badges.Navigator
import app.billing.Failure
import app.billing.Success
import auth.UserService
import auth.routes.SignupPasswordRoute
import input.validation.Mapper
import timber.log.Timber

class SignUpViewModel(
    internal val userService: UserService,
    private val navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    private val dependencies: Mapper
) : ViewModel() {
    /**
     * Construction throws IllegalArgumentException if the saved state has no email. Subscribe is
     * true only for the text "true", in any letter case, and false when absent.
     */
    private val args = requireNotNull(savedStateHandle.get<String>("email"))
        .let {
            SignupPasswordRoute(
                email = it,
                subscribeToMailingList = savedStateHandle.get<String>("subscribe")?.toBoolean() ?: false
            )
        }

    private val email = mutableStateOf(args.email)
    private val password = mutableStateOf("")
    internal val error = mutableStateOf<Throwable?>(null)
    private val scope = dependencies.state
    internal val loading = mutableStateOf(false)

    internal suspend fun signIn() {
        val repository = userService as AuthRepository
        // The login method is recorded before the attempt, so it stays set even when login fails.
        repository.loginPreferences.setLoginMethod(LoginMethod.Email)
        when (val user = repository.loginWithEmailAndPassword(
            email = email.value,
            password = password.value
        )) {
            is Success -> {
                // A Success with no user still counts as a failure and sets a generic error.
                if (user.value == null) {
                    setError(Throwable("Something went wrong, please try again later"))
                    Timber.e("No user found")
                } else {
                    setError(null)
                }
            }
            is Failure -> {
                Timber.e(user.error)
                setError(user.error)
            }
        }
    }

    internal suspend fun subscribeToMarketing() {
        val userRepository = (userService as AuthRepository).userRepository
        userRepository.apiCall(userRepository.api::subscribeToMarketingMailingList, {})
    }

    internal fun setError(error: Throwable?) {
        this.error.value = error
    }
}

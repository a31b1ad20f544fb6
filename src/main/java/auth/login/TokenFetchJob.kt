/*
 * Attempts an email login with the view model's stored token and the typed email. On success it
 * navigates to Home and resets the state to Idle; on failure it exposes the error.
 */
package auth.login

import app.billing.Failure
import app.billing.Success
import navigation.Destination

internal suspend fun LoginViewModel.fetchToken() {
    token?.let { token ->
        when (val result = userService.loginWithEmail(token, email = emailText.value)) {
            is Success -> {
                navigator.navigateToWithPopUp(Destination.Home, false)
                resetState()
                resetState()
            }

            is Failure -> {
                // Stays LoginError until resetState or a later success replaces it.
                accountState.value = LoginError(result.error)
            }
        }
    }
}

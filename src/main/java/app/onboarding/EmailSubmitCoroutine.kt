/*
 * Runs the suspending email sign-in step. It raises the loading flag, records Email as the login
 * method, then looks up the user by the entered email. On success it hands off to ActionCallback
 * kind 1. On failure it logs the error, stores it and clears loading.
 */
package app.onboarding

import app.auth.phone.ActionCallback
import app.auth2.AuthRepository
import app.auth2.LoginMethod
import app.billing.Result
import app.billing.onSuccess
import kj.d_2

internal suspend fun submitEmail(viewModel: OnboardingViewModel) {
    viewModel.isLoading.value = true
    val loginMethod: LoginMethod = LoginMethod.Email

    // The cast throws ClassCastException if userService is not an AuthRepository.
    val authRepository: AuthRepository =
        viewModel.userService as AuthRepository
    authRepository.userLocalRepository.setLoginMethod(loginMethod)
    val email: String = viewModel.email.value

    val fetchEmailResult = authRepository.fetchUser(email)
    // On success, isLoading is left true here, so clearing it falls to the callback path.
    fetchEmailResult.onSuccess(ActionCallback(viewModel, 1))
    if(fetchEmailResult is Result.Failure) {
        val error = fetchEmailResult.error
        d_2.a.c(error)
        viewModel.setError(error)
        viewModel.isLoading.value = false
    }
}

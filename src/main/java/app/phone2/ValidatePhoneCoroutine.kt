/*
 * Inside E_2.I with M_2.b, stores the given phone number in the auth repository's pendingEmail.
 * Only after that does it pass PhoneValidated to mutableEmailStatus.r.
 */
package app.phone2

import ai.E_2
import ai.M_2
import app.auth2.AuthRepository
import auth.PhoneValidationStatus

suspend fun validatePhoneCoroutine(viewModel: MediaProvider, phoneNumber: String) {
    E_2.I(M_2.b) {
        val authRepo: AuthRepository = viewModel.userService as AuthRepository

        authRepo.pendingEmail = phoneNumber
    }
    (viewModel.userService as AuthRepository).mutableEmailStatus.r(
        null,
        PhoneValidationStatus.PhoneValidated
    )
}

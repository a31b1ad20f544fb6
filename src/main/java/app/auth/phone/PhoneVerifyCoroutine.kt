/*
 * Hands the repository's verification events and a PhoneAuthCollector bound to the same view model
 * to g0_2.i from the suspending run.
 */
package app.auth.phone

import di.g0_2

class PhoneVerifyCoroutine(
    val viewModel: PhoneAuthViewModel,
) {

    suspend fun run() {
        val events = viewModel.authRepository.verificationEvents
        val collector = PhoneAuthCollector(viewModel)
        g0_2.i(events, collector)
    }
}

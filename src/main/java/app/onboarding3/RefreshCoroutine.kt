/*
 * Suspends while the auth repository's loadAuth runs; the onboarding view model starts it from
 * init.
 */
package app.onboarding3

class RefreshCoroutine(private val viewModel: OnboardingViewModel) {
    suspend fun run() {
        viewModel.authRepository.loadAuth()
    }
}

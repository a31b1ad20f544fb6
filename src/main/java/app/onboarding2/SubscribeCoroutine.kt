/*
 * Signs in, optionally subscribes to marketing mail even after a recorded sign-in error, then
 * clears loading.
 */
package app.onboarding2

import timber.log.Timber

internal suspend fun SubscribeCoroutine(
    viewModel: SignUpViewModel,
    subscribe: Boolean
) {
    viewModel.signIn()
    if (subscribe) {
        try {
            viewModel.subscribeToMarketing()
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    viewModel.loading.value = false
}

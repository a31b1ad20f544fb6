/*
 * Collects the user service's user state into AuthFlowStepHandler; collectLatest cancels a running
 * handler call when a new state arrives.
 */
package app.onboarding3

import kotlinx.coroutines.flow.collectLatest

class SettingsCollectCoroutine(private val viewModel: PermissionViewModel) {
    suspend fun run() {
        viewModel.userService.userState.collectLatest(AuthFlowStepHandler(viewModel))
    }
}

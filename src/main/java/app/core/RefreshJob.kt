/*
 * Refreshes the current user through the view model's user service, which must be an
 * AuthRepository.
 */
package app.core

import app.auth2.AuthRepository

class RefreshJob(private val viewModel: DeepLinkViewModel) {
    /**
     * Refresh the current user.
     */
    suspend fun refresh() {
        (viewModel.userService as AuthRepository).fetchCurrentUser()
    }
}

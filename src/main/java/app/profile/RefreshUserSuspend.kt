/*
 * Asks the user service implementation to refresh the current user once.
 */
package app.profile

import app.services.UserServiceImpl

class RefreshUserSuspend(
    val viewModel: ProfileViewModel
) {

    suspend operator fun invoke() {
        (viewModel.userService as UserServiceImpl).refreshUser()
    }
}

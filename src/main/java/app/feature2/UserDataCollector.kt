/*
 * Passes each current-user value to UserDataHandler; the cast throws for non-UserServiceImpl
 * services.
 */
package app.feature2

import account.UserServiceImpl

import kotlinx.coroutines.flow.collectLatest

class UserDataCollector(
	private val viewModel: MainViewModel,
) {
	suspend fun run() {
		val userService = viewModel.userService as UserServiceImpl
		val userDataFlow = userService.currentUser

		userDataFlow.collectLatest(UserDataHandler(viewModel, null))
	}
}

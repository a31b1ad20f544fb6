/*
 * Sends the held user data to the auth repository once, then passes the result to ResultHandler
 * with 1 on success or 2 on failure.
 */
package app.settings2

import app.auth2.AuthRepository
import auth.UserData

class ResultObserverJob(private val savedViewModel: UserData?, private val viewModel: SettingsViewModel) {
    suspend fun run() {
        // With no saved user, no update is sent and no handler runs.
        val user = savedViewModel ?: return
        val userService = viewModel.userService as AuthRepository
        val result = userService.updateCurrentUser(user)
        result.onSuccess(ResultHandler(viewModel, 1))
        result.onFailure(ResultHandler(viewModel, 2))
    }
}

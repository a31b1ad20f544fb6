/*
 * Copies each emitted user's flag into the view model, using true when the user or the flag is
 * null.
 */
package app.settings2

import app.auth2.AuthRepository

class StartupRefreshJob(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        val userService = viewModel.userService as AuthRepository
        userService.user.collect { userData -> viewModel.mutableFlag.value = (userData?.flag) ?: true }
    }
}

/*
 * Fetches the current user and, on Success, stores a non-null value as the invite link before
 * calling onLoaded. On Failure it stores the exception in pendingAction and does not call
 * onLoaded.
 */
package contact.ui

import app.billing.Failure
import app.auth.Success

class ContactsLoader(
    private val viewModel: ContactsViewModel,
    private val onLoaded: () -> Unit,
) {
    suspend fun load() {
        val result =
            viewModel.userService.fetchCurrentUser()

        if (result is Success) {
            val inviteLink = result.value
            // A null value keeps the existing link, but onLoaded still runs.
            if (inviteLink != null) {
                viewModel.inviteLinkState.value = inviteLink
            }
            onLoaded()
        }

        if (result is Failure) {
            viewModel.pendingAction.value = result.exception
        }
    }
}

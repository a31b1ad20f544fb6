/*
 * Decides when the invite flow may continue. If VIP is disabled, or an invite link is already
 * present, onProceed runs at once. Otherwise a cached affiliate code is used, and only if none is
 * cached is the user fetched first.
 */
package contact.ui

import androidx.lifecycle.viewModelScope
import app.feature.FeatureFlowConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InviteGate(
    private val viewModel: ContactsViewModel,
    private val onProceed: () -> Unit,
    private val scope: CoroutineScope
) {
    fun proceed(config: FeatureFlowConfig) {
        if (config.vipEnabled) {
            // True while the state still equals viewModel.inviteLink; an empty state is handled
            // the same way below.
            val notFound = viewModel.inviteLinkState.value == viewModel.inviteLink
            val state = viewModel.inviteLinkState

            // Without an own invite link, use the cached affiliate code or fetch it first
            if (notFound || state.value.isEmpty()) {
                val storedCode =
                    viewModel.userService.vipAffiliate.value

                // Copying the cached code into the state means the next call takes the direct
                // path.
                if (storedCode != null) {
                    state.value = storedCode
                    onProceed()
                } else {
                    // Runs in the view model's scope; onProceed is called only if the fetch
                    // succeeds, so a failure leaves the flow waiting.
                    viewModel.viewModelScope.launch {
                        ContactsLoader(
                            viewModel,
                            onProceed
                        ).load()
                    }
                }
            } else {
                onProceed()
            }
        } else {
            onProceed()
        }
    }
}

/*
 * Holds the state a contacts screen reads: three flow wrappers over the contact service's flows,
 * the search text, an invite link and an optional pending callback. On construction it sets the
 * contact search's filter from the default search option, inverting it when the search is
 * inverted. It then publishes the search results to the service's contacts state, logs their count
 * and starts a sync. Each sync clears the pending callback and collects the feature config flow in
 * the view model's scope.
 */
package contact.ui

import android.support.v4.media.session.b_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.UserService
import contact.invite.ContactListViewModel
import di.g0_2
import app.feature.VipFlowManager
import app.animal6.FlowCollectorSwitch
import kotlinx.coroutines.launch
import logging.Logger2
import mapping.SearchMapper
import app.badges.Navigator
import search.SearchDefaults

class ContactsViewModel(
    private val userService: UserService,
    private val contactService: ContactListViewModel,
    private val navigator: Navigator,
    private val featureFlowDetector: VipFlowManager
) : ViewModel() {

    val primaryFlow = FlowCollectorSwitch(contactService.contactsFlow, 2)
    val secondaryFlow = FlowCollectorSwitch(contactService.filteredFlow, 3)
    val tertiaryFlow = FlowCollectorSwitch(contactService.invitedFlow, 4)

    val searchQuery = mutableStateOf("")

    private val inviteLink = "https://l.invite.example/l/b3cdc9c6/"
    val inviteLinkState = mutableStateOf(inviteLink)
    /**
     * Null means no callback is waiting; syncContacts resets it to null at the start of every
     * sync.
     */
    val pendingAction: MutableState<(() -> Unit)?> = mutableStateOf(null)

    init {
        // Set the search's default filter and publish its results as the contact list
        val contactSearch = contactService.contactSearch
        val filter = SearchMapper.toFilter(SearchDefaults.config.option)
        // An inverted search gets the inverse of the default filter; otherwise the filter is used
        // as mapped.
        contactSearch.filter = if (contactSearch.inverted) filter.inverse() else filter
        contactService.contactsState.value = b_2.B(contactSearch.results())
        Logger2.log("${contactService.contactsState.value.size} contacts found")
        // The first sync starts as soon as the view model is built, with a success callback that
        // does nothing.
        syncContacts {
        }
    }

    fun syncContacts(onSuccess: () -> Unit) {
        pendingAction.value = null
        // Launched in viewModelScope, so collection is cancelled when the view model is cleared;
        // the collector gets this view model, the callback and the coroutine scope.
        viewModelScope.launch {
            g0_2.i(
                featureFlowDetector.configFlow,
                ContactsSyncCollector(this@ContactsViewModel, onSuccess, this)
            )
        }
    }
}

/*
 * Sets up a contact search that reads only the fields a Contact needs, and publishes state as
 * read-only StateFlows backed by private mutable ones. At construction it reads the VIP invite tap
 * count once through VipInviteTapCounter. It also loads the ids of already-invited contacts from
 * the same shared preferences.
 */
package contact.invite

import android.content.SharedPreferences
import app.contacts.ContactFields
import app.contacts.ContactSearch
import app.contacts.InAppCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ContactListViewModel(
    contactApi: InAppCoordinator,
    private val contactPreferences: VipInviteTapCounter,
) {
    private val _contacts = MutableStateFlow(listOf<Contact>())
    val contacts = _contacts.asStateFlow()

    private val _displayContacts = MutableStateFlow(listOf<Contact>())
    val displayContacts = _displayContacts.asStateFlow()

    private val _invitedContacts = MutableStateFlow(listOf<String>())
    val invitedContacts = _invitedContacts.asStateFlow()

    /**
     * Seeded once from storage, so later writes to the stored count do not reach this flow.
     */
    private val _vipInviteButtonTapCount =
        MutableStateFlow(contactPreferences.getVipInviteTapCount())
    val vipInviteButtonTapCount = _vipInviteButtonTapCount.asStateFlow()

    val contactSearch = ContactSearch(
        contactApi,
        null,
        null,
        null,
        null,
        ContactSearch.defaultOrder.value,
        Int.MAX_VALUE,
        0,
        true,
        false
    )

    init {
        // Limits the search to id, given and family name, phone number and photo URI, the same
        // data a Contact carries.
        contactSearch.include(
            listOf(
                ContactFields.contact.id,
                ContactFields.name.givenName,
                ContactFields.name.familyName,
                ContactFields.phone.number,
                ContactFields.contact.photoUri
            )
        )
        // Runs after the search is set up, so invitedContacts is filled before the first collector
        // reads it.
        loadInvitedContacts()
    }

    fun loadInvitedContacts() {
        // Null when the cast or the read throws; a missing key yields the empty default set
        // instead.
        val contacts: Set<String>? =
            try {
                (contactPreferences.preferences.sharedPreferences as SharedPreferences).getStringSet(
                    "vip_invited_contacts", setOf()
                )
            } catch (e: Exception) {
                null
            }

        // A stored set holds no duplicates; null becomes an empty list, so the flow never holds
        // null.
        _invitedContacts.value =
            contacts?.toList() ?: emptyList()
    }
}

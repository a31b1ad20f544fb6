/*
 * Builds the rows of a lazy contact list. In order, it adds an invite banner, a search bar, a
 * header for the contact collection, one row per contact from contactsState, and at most one
 * empty-state message. The class is itself a function of LazyListScope, so an instance can be
 * passed wherever such a content block is expected.
 */
package contact.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.animal.TrackedAnimalsList
import app.animal6.CollectionItemsContent
import app.background.PaymentItemList
import app.home.ContactUiLambda
import app.screens.FeedbackContent
import contact.invite.Contact

class ContactListContent(
    private val contacts: TrackedAnimalsList,
    private val query: String,
    private val invitedContacts: PaymentItemList,
    private val onInviteClick: () -> Unit,
    private val onContactClick: (Contact) -> Unit,
    private val onReminderClick: () -> Unit,
    private val contactsState: State<TrackedAnimalsList>,
    private val selectedContacts: PaymentItemList,
    private val context: Context,
    private val listTitle: String,
    private val onSelect: (Contact) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            FeedbackContent(onClick = onInviteClick)
        }
        lazyListScope.item {
            ContactSearchBar(query, onContactClick, onReminderClick)
        }
        lazyListScope.item {
            ContactUiLambda(
                target = contacts,
            )
        }

        // Read once per invoke, so the rows and the no-match check below use the same snapshot.
        val currentContacts = contactsState.value

        lazyListScope.items(currentContacts) { contact ->
            CollectionItemsContent(
                contact,
                selectedContacts,
                context,
                listTitle,
                onSelect,
                contacts
            )
        }
        val textStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.X,
            textAlign = TextAlign.Center
        )

        // Empty list without a search query
        if (contacts.isEmpty() && query.isEmpty()) {
            lazyListScope.item {
                EmptyStateMessage(
                    textStyle = textStyle,
                    kind = 0
                )
            }
        }
        // Search query without matches
        if (currentContacts.isEmpty() && query.length > 0) {
            lazyListScope.item {
                EmptyStateMessage(
                    textStyle = textStyle,
                    kind = 1
                )
            }
        }
    }
}

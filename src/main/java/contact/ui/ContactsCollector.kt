/*
 * Wraps the list state, contacts, click callback and state holder in a SheetEffectLambda, together
 * with the fixed argument 7. It then passes that effect to the pointer input scope's d, and
 * collect suspends for as long as that call does.
 */
package contact.ui

import I0.w_2
import androidx.compose.ui.input.pointer.PointerInputScope
import app.animal.SheetEffectLambda
import contact.invite.Contact
import e0.d
import y0.a0_2

class ContactsCollector(
    private val listState: w_2,
    private val contacts: List<Contact>,
    private val onClick: (Contact) -> Unit,
    private val stateHolder: a0_2
) {
    suspend fun collect(selectionState: PointerInputScope) {
        selectionState.d(
            SheetEffectLambda(
                listState,
                contacts,
                onClick,
                stateHolder,
                7
            )
        )
    }
}

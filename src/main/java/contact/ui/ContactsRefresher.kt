/*
 * Wraps the list state, contacts, click callback and state holder in a new RefreshEffect on each
 * call. It installs the effect on the pointer input scope through h inside a d0_2, and refresh
 * suspends as long as h does.
 */
package contact.ui

import I0.w_2
import androidx.compose.ui.input.pointer.PointerInputScope
import contact.invite.Contact
import e0.c0_2
import e0.d0_2
import e0.h
import e0.r_2
import y0.a0_2

class ContactsRefresher(
    private val listState: w_2,
    private val contacts: List<Contact>,
    private val onClick: (Contact) -> Unit,
    private val stateHolder: a0_2,
) {

    suspend fun refresh(scope: PointerInputScope) {
        val effect = RefreshEffect(
            listState,
            contacts,
            onClick,
            stateHolder
        )
        // The effect handles the gesture; the other callbacks are the detector's defaults
        scope.h(d0_2(r_2.d, effect, c0_2.b, c0_2.c, null))
    }
}

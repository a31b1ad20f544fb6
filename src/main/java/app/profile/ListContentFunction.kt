package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import contacts.ContactList
import model.UserData
import tutorial.TutorialLauncher

/**
 * Builds the profile list as a single item; every input is passed through unchanged to
 * ProfileItemContent.
 */
class ListContentFunction(
    val user: UserData,
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val count: Int,
    val contacts: ContactList,
    val pendingInvite: TutorialLauncher,
    val inviteList: ContactList,
    val onInvite: () -> Unit,
    val onShare: () -> Unit,
    val listState: MutableIntState,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // One item means the whole profile body is composed as one unit of the lazy list.
        scope.item(content = {
            ProfileItemContent(
                user,
                isLoading,
                isEnabled,
                count,
                contacts,
                pendingInvite,
                inviteList,
                onInvite,
                onShare,
                listState,
            ).invoke(this)
        })
    }
}

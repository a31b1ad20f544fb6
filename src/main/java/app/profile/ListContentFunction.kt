/*
 * Adds exactly one item to a lazy list, whatever count holds. The item's content is a
 * ProfileItemContent built from all ten captured values and invoked in that item's scope.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import app.feature2.ActionRunnable
import app.map.MapSelection
import app.user.UserData
import y0.a0_2

class ListContentFunction(
    val user: UserData,
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val count: Int,
    val contacts: ActionRunnable,
    val pendingInvite: MapSelection,
    val inviteList: ActionRunnable,
    val onInvite: () -> Unit,
    val onShare: () -> Unit,
    val listState: a0_2,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The values are fixed at construction, so the item reflects them as they were when this
        // function was made.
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

/*
 * A suspend block run in a coroutine scope. It first requests focus for the input, then follows
 * the validity state as a snapshot flow, passing collected values to an adapter that holds the
 * callback and the text state.
 */
package app.auth.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ObserveLoginCoroutine(
    val focusRequester: FocusRequester,
    val visibleState: State<Boolean>,
    val callback: (String) -> Unit,
    val textState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Focus is requested before collection starts, because collecting suspends for as long as
        // the flow runs.
        focusRequester.requestFocus()
        // Watches the validity state and hands the entered text on while collecting.
        val validity = snapshotFlow(ValidityReader(visibleState, 0))
        // collectLatest cancels the handler still running for an older value whenever a newer one
        // arrives.
        ValidityFlow(validity, 0).collectLatest(StateFlowAdapterGroup(callback, null, textState))
    }
}

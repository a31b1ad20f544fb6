/*
 * Turns reads of the given state into a Flow through snapshotFlow and collects a DerivedFlow of
 * it, calling onChange through StateChangeAction.
 */
package app.prompt

import androidx.compose.runtime.snapshotFlow
import app.flows.DerivedFlow
import app.product.ui.StateValueProvider
import e0.A_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeStateJob(
    state: A_2,
    onChange: () -> Unit
) {
    val stateFlow: Flow<Boolean> = snapshotFlow(StateValueProvider(state, 2))
    // collectLatest cancels handling of an older value when a newer one arrives.
    DerivedFlow(stateFlow, 2).collectLatest(StateChangeAction(onChange, null))
}

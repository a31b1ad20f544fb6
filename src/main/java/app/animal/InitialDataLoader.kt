/*
 * Sends shared-state updates through FlowOperator to EventHandler; a newer update cancels
 * unfinished handling of an older one.
 */
package app.animal

import flows.FlowOperator
import kotlinx.coroutines.flow.collectLatest
import state.SharedState

class InitialDataLoader(
    private val viewModel: AnimalMapViewModel
) {
    suspend fun load() {
        val updates = FlowOperator(SharedState.updates, 4)
        updates.collectLatest(EventHandler(viewModel))
    }
}

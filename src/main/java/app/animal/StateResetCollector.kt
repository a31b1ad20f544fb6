/*
 * Passes each latest mapMode value to GlobeModeLambda and cancels any unfinished earlier call.
 */
package app.animal

import kotlinx.coroutines.flow.collectLatest

class StateResetCollector(
    private val viewModel: AnimalMapViewModel
) {
    suspend fun run() {
        viewModel.mapMode.collectLatest(GlobeModeLambda(viewModel))
    }
}

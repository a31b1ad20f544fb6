/*
 * After one second, passes each mapModeFlow value to the view's onZoomUpdate through a case-0
 * FunctionDelegateWrapper.
 */
package app.animal

import kotlinx.coroutines.delay

class DelayedAnimalsCollector(
    private val viewModel: AnimalMapView
) {
    suspend fun run() {
        delay(1000L)
        val mapModeFlow = viewModel.viewModel.mapModeFlow
        val collector = FunctionDelegateWrapper(viewModel, 0)
        mapModeFlow.collect(collector)
    }
}

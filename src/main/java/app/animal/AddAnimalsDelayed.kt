/*
 * Waits one second, then passes each latest visible-animals emission to the view's addAnimals.
 */
package app.animal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class AddAnimalsDelayed(
    private val viewModel: AnimalMapView
) {
    suspend fun run() {
        delay(1000L)
        viewModel.viewModel.visibleAnimalsFlow.collectLatest(viewModel::addAnimals)
    }
}

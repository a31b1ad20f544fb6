/*
 * Waits one second, then collects map updates; collectLatest cancels a still-suspended handler
 * when a newer update arrives.
 */
package app.animal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class DelayedMapUpdate(private val mapView: AnimalsMapFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        mapView.viewModel.mapUpdates.collectLatest(MapUpdateHandler(mapView))
    }
}

/*
 * Feeds sheet expansion states to adapter case 0, which moves the camera; collectLatest cancels
 * handling of an older state that is still suspended.
 */
package app.animal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SheetExpandObserver(private val mapView: AnimalsMapFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        mapView.viewModel
            .sheetExpansionFlow
            .collectLatest(AnimalMapFunctionAdapter(0, mapView))
    }
}

/*
 * Combines sheet expansion, transformed feature availability and sheet content into one flow, and
 * passes each combined value to SheetStateObserver. Because it uses collectLatest, a newer value
 * cancels an observer call that has not finished.
 */
package app.animal

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun feedCollectCoroutine(viewModel: AnimalViewModel) {
    val features = viewModel.featureAvailabilityDetector.features
    val featureFlow = FlowTransform(features, 0)
    val combiner = SheetStateCombiner(4, null)
    val sheetState = combine(viewModel.sheetExpansion, featureFlow, viewModel.sheetContent, combiner)
    val observer = SheetStateObserver(viewModel, null)
    sheetState.collectLatest(observer)
}

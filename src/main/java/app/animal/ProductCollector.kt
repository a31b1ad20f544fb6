/*
 * Pairs the latest primary and secondary map styles, swapped by case 1, and syncs each pair
 * through ProductSyncCollector.
 */
package app.animal

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class ProductCollector(
    private val viewModel: AnimalMapViewModel
) {
    suspend fun run() {
        val appState = viewModel.mapService
        val combined = combine(appState.primaryStyleFlow, appState.secondaryStyleFlow, StatePairCombiner(1))
        combined.collectLatest(ProductSyncCollector(viewModel)::emit)
    }
}

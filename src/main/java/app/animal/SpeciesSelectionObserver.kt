/*
 * After one second, forwards each species filter list to onSelectedAnimalSpeciesUpdated,
 * cancelling stale calls.
 */
package app.animal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AnimalsMapFragment.speciesSelectionObserver() {
    delay(1000)

    viewModel.speciesFilterFlow.collectLatest(this::onSelectedAnimalSpeciesUpdated)
}

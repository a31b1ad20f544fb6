/*
 * After one second, combines pins with map mode, maps the pair through mapTo and hands it to
 * updateAnimalPins.
 */
package app.animal

import flows.mapTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun AnimalsMapFragment.pinStateCollector() {
    delay(1000)

    combine(
        viewModel.animalPinsFlow,
        viewModel.mapModeFlow,
        ::Pair
    ).mapTo().collectLatest { updateAnimalPins(it) }
}

/*
 * After a one-second delay, passes the latest selected animal, map mode and screen state to
 * annotationViewUpdater, dropping unfinished updates.
 */
package app.animal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun AnimalsMapFragment.mapStateCollector() {
    delay(1000)

    combine(
        viewModel.selectedAnimalFlow,
        viewModel.mapModeFlow,
        viewModel.screenStateFlow,
        ::Triple
    ).collectLatest { annotationViewUpdater(it) }
}

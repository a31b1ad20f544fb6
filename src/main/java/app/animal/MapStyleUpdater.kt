/*
 * After one second, passes each map style to updateMapStyle, cancelling stale calls.
 */
package app.animal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AnimalsMapFragment.mapStyleUpdater() {
    delay(1000)
    viewModel.mapStyleFlow.collectLatest(this::updateMapStyle)
}

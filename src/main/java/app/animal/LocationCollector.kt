/*
 * Calls onZoomLevelChanged with each map mode and bounds pair, cancelling any unfinished call.
 */
package app.animal

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun AnimalMapViewModel.locationCollector() {
    combine(mapMode, mapCamera.mapBoundsFlow, ::Pair).collectLatest { onZoomLevelChanged(it) }
}

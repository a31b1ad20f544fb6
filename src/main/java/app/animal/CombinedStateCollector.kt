/*
 * Turns two Compose states into snapshot flows and pairs their latest values. Each pair goes to a
 * SheetVisibilityUpdater, which expands or collapses the detail and message sheets.
 */
package app.animal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import animation.expand.ExpandState
import app.auth.phone.RedemptionCallbackRef
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class CombinedStateCollector(
    private val zoomState: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val detailSheetFlow: ExpandState,
    private val messageSheetFlow: ExpandState,
    private val sheetVisible: MutableState<Boolean>,
    private val sheetExpanded: MutableState<Any?>
) {
    suspend fun run() {
        val zoomFlow = snapshotFlow(RedemptionCallbackRef(3, zoomState))
        val sheetFlow = snapshotFlow(RedemptionCallbackRef(4, sheetState))
        // Case 0 casts the zoomFlow value to ScreenState2 and the sheetFlow value to MapZoomLevel,
        // so these snapshots must yield those types.
        val combined = combine(zoomFlow, sheetFlow, StatePairCombiner(0))
        val updater = SheetVisibilityUpdater(detailSheetFlow, messageSheetFlow, sheetVisible, sheetExpanded)
        // collectLatest cancels an update that is still suspended when a newer pair arrives.
        combined.collectLatest(updater::update)
    }
}

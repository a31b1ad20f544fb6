/*
 * Reads the sheet as a snapshot flow through SheetFlowProvider case 0 and passes each latest value
 * to AnimalDataCollector.
 */
package app.animal

import androidx.compose.runtime.snapshotFlow
import animation.expand.ExpandState
import kotlinx.coroutines.flow.collectLatest

class SheetFlowCollector(
    private val sheet: ExpandState,
    private val viewModel: AnimalMapViewModel
) {
    suspend fun run() {
        val sheetFlow = snapshotFlow(SheetFlowProvider(sheet, 0))
        sheetFlow.collectLatest(AnimalDataCollector(viewModel)::emit)
    }
}

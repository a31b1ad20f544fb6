package app.animal

import animation.expand.ExpandState
import kotlinx.coroutines.flow.collectLatest

/** Collects the sheets-visible flag and hides both detail and message sheets when it becomes true. */
class CollectSheetVisibility(
    private val viewModel: AnimalMapViewModel,
    private val detailSheet: ExpandState,
    private val messageSheet: ExpandState
) {
    suspend fun run() {
        // collectLatest cancels a hide still running when a newer value arrives.
        viewModel.navbarVisible.collectLatest(HideSheetsHandler(detailSheet, messageSheet))
    }
}

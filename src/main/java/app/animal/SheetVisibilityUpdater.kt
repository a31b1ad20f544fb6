/*
 * Uses a screen-state and zoom-level pair to decide whether the detail and message sheets expand
 * or collapse, and logs each decision. Sheets can only show at AnimalPath zoom with visible
 * details. Without details, both sheets collapse and sheetVisible is cleared.
 */
package app.animal

import androidx.compose.runtime.MutableState
import animation.expand.ExpandState
import logging.Logger2

class SheetVisibilityUpdater(
    private val detailSheet: ExpandState,
    private val messageSheetFlow: ExpandState,
    private val sheetVisible: MutableState<Boolean>,
    private val sheetExpanded: MutableState<Any?>
) {
    suspend fun update(state: Any?) {
        var showDetailSheet = false
        // Expects the Pair built by StatePairCombiner case 0; any other value fails these casts.
        val pair = state as Pair<*, *>
        val screenState = pair.first as ScreenState2
        val zoomLevel = pair.second as MapZoomLevel
        Logger2.logger.log("Screen State: $screenState, zoomLevel: $zoomLevel")
        
        val detailsState = screenState.animalDetailsState
        if (detailsState is HasDetails) {
            val details = detailsState.animalDetails
            val showAnimalSheet = details.visible && zoomLevel == MapZoomLevel.AnimalPath
            Logger2.logger.log("Show sheet: animal details: $showAnimalSheet")
            showDetailSheet = showAnimalSheet
            // The message sheet also needs a non-null message and a false sheetVisible, so it
            // stays collapsed while sheetVisible is true.
            val showMessageSheet = details.visible && details.message != null && !sheetVisible.value && zoomLevel == MapZoomLevel.AnimalPath
            Logger2.logger.log("Show sheet: Message: $showMessageSheet")
            if (showDetailSheet) {
                // Expands only from NotExpanded; a sheet already in another state is left
                // unchanged.
                if (sheetExpanded.value === SheetState.NotExpanded) {
                    Logger2.logger.log("Show Detail Sheet")
                    detailSheet.expand()
                }
            } else {
                Logger2.logger.log("Hide Detail Sheet")
                detailSheet.collapse()
            }
            if (showMessageSheet) {
                Logger2.logger.log("Show Message Sheet")
                messageSheetFlow.expand()
            } else {
                Logger2.logger.log("Hide Message Sheet")
                messageSheetFlow.collapse()
            }
            // Returning here keeps the details path from clearing sheetVisible.
            return
        }
        Logger2.logger.log("Hide sheets")
        sheetVisible.value = false
        detailSheet.collapse()
        messageSheetFlow.collapse()
    }
}

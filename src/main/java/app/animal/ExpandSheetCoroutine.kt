/*
 * Logs, then suspends until the sheet animates to the expanded value from its current initial
 * velocity.
 */
package app.animal

import animation.expand.ExpandState
import animation.expand.SheetValue
import timber.log.Timber

private suspend fun expandSheet(sheetState: ExpandState) {
    Timber.d("ZensanexSheetState Expand")
    sheetState
        .animationState
        .animateTo(SheetValue.Expanded, sheetState.animationState.initialVelocity)
}

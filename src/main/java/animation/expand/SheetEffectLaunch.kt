/*
 * Runs, as a coroutine scope, an InAppUtils block built from the drag state, default mutate
 * priority and an InAppTask carrying targetValue.
 */
package animation.expand

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.coroutineScope

internal suspend fun ExpandState.sheetEffectLaunch(targetValue: SheetValue) {
    val delegate = dragState
    coroutineScope(
        InAppUtils(
            delegate,
            MutatePriority.Default,
            InAppTask(
                delegate,
                targetValue,
                null,
            ),
            null,
        ),
    )
}

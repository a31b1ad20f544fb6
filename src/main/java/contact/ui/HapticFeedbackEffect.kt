/*
 * Plays a confirm haptic on the view, then jumps the list to index without animation; run must be
 * called from a coroutine.
 */
package contact.ui

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.lazy.LazyListState

class HapticFeedbackEffect(
    private val view: View,
    private val scope: LazyListState,
    private val index: Int
) {
    suspend fun run() {
        view.performHapticFeedback(
            HapticFeedbackConstants.CONFIRM
        )

        scope.scrollToItem(index)
    }
}

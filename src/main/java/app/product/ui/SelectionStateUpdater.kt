/*
 * Handles layout callbacks by storing a section's root position, its measured size and a fixed
 * square pixel size in one of four state holders. The index is fixed at construction, so each
 * instance always writes to the same holder. Index 0, 1 and 2 pick details, FAQ and video, and any
 * other index, negatives included, picks the cart state.
 */
package app.product.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.dimens.dpToPx

// Stores the layout position of one section in the state holder picked by index.
class SelectionStateUpdater(
    private val stateHolders: ProductStateHolder,
    private val density: Density,
    val index: Int
) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        // Any argument other than LayoutCoordinates throws ClassCastException.
        val layoutCoords = obj as LayoutCoordinates
        val id = this.index
        when (id) {
            0 -> updateImagePosition(layoutCoords, stateHolders.detailsState)
            1 -> updateImagePosition(layoutCoords, stateHolders.faqState)
            2 -> updateImagePosition(layoutCoords, stateHolders.videoState)
            else -> updateImagePosition(layoutCoords, stateHolders.cartState)
        }
    }

    private fun updateImagePosition(
        coordinates: LayoutCoordinates,
        targetState: MutableState<ImagePositionData?>
    ) {
        val baseDp = 176f
        val widthPx = (baseDp / io.sentry.config.a_2.a).dp
        val widthPxValue = with(density) {
            dpToPx(widthPx, this)
        }
        // Both dimensions come from the same dp value, so the stored size is always square.
        val heightPxValue = with(density) {
            dpToPx(widthPx, this)
        }

        val size = Size(widthPxValue, heightPxValue)
        // Read fresh on every callback, so each layout pass overwrites the position stored before.
        val offsetPx = coordinates.positionInRoot()
        // This is the measured pixel size of the layout, and it is the value that fills
        // rawPosition.
        val positionOnScreen = coordinates.size

        val imagePosition = ImagePositionData(
            rawPosition = positionOnScreen,
            size = size,
            animatedOffset = offsetPx
        )

        targetState.value = imagePosition
    }
}

/*
 * Holds one animal's UI state as Compose snapshot state, so composables that read these fields
 * recompose when they change; only isExpanded takes its start value from the constructor, and
 * alpha starts at 0.
 */
package app.animal.host

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import animal.Animal

import com.mapbox.maps.ScreenCoordinate

class AnimalViewModel(
    val animal: Animal,
    val animalIndex: Int,
    expanded: Boolean,
) : ViewModel() {

    val alpha: MutableFloatState = mutableFloatStateOf(0f)
    /**
     * anchor is a plain var rather than snapshot state, so assigning it alone does not trigger
     * recomposition.
     */
    var anchor: ScreenCoordinate = ScreenCoordinate(0.0, 0.0)

    val showBadge = mutableStateOf(false)
    val showLabel = mutableStateOf(false)

    val isPressed = mutableStateOf(false)
    val isHovered = mutableStateOf(false)
    val isFocused = mutableStateOf(false)
    val isEnabled = mutableStateOf(false)
    val isExpanded = mutableStateOf(expanded)

    var lastPosition: Float? = null

    fun setAlpha(alpha: Float) {
        this.alpha.floatValue = alpha
    }
}

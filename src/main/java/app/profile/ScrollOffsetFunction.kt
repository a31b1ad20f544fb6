package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

/**
 * Type 0 stores the measured height in [listState]; other types offset content vertically by it.
 */
class ScrollOffsetFunction(
    val listState: MutableIntState,
    val type: Int,
) : (Any?) -> Any {

    /**
     * Type 0 returns Unit because it is used as a layout callback; other types return the offset
     * for an offset lambda.
     */
    override fun invoke(arg: Any?): Any {
        return when (type) {
            0 -> {
                val coordinates = arg as LayoutCoordinates
                // Example: content measured 120 px high stores 120, later read as IntOffset(0,
                // 120).
                listState.intValue = coordinates.size.height
                Unit
            }
            else -> IntOffset(0, listState.intValue)
        }
    }
}

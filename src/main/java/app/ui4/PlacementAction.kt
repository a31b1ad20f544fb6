/*
 * Callback whose behaviour is chosen by mode. Modes 0 and 1 place a Placeable at plus or minus
 * offset horizontally in a placement scope. Every other mode treats the scope as LayoutCoordinates
 * and writes a computed value into a SnapshotStateMap keyed by offset.
 */
package app.ui4

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable

class PlacementAction(
    private val target: Any,
    private val offset: Int,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * The target and scope must have the types the mode expects, or the casts throw
     * ClassCastException.
     */
    override operator fun invoke(scope: Any?) {
        when (mode) {
            0 -> with(scope as Placeable.PlacementScope) {
                (target as Placeable).place(offset, 0)
            }
            1 -> with(scope as Placeable.PlacementScope) {
                (target as Placeable).place(-offset, 0)
            }
            else -> {
                val coordinates = scope as LayoutCoordinates
                // Records a position value of the laid out node under its index.
                (target as SnapshotStateMap<Int, Float>)[offset] =
                    P0.c_2.e(d1.b0_2.e(coordinates).a())
            }
        }
    }
}

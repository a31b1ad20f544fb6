/*
 * Implements a measure block for Modifier.layout whose behavior is fixed by the integer mode given
 * at construction. Each call measures the single child once and returns a layout sized and placed
 * according to that mode. Mode 0 centers an unconstrained child in the maximum size. Mode 2 lets
 * width grow unbounded. Mode 3 trims the height to a multiple of 12. Mode 1 and any other value
 * center the child in a square of its larger side.
 */
package app.animal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** Measure blocks for `Modifier.layout`, chosen by [mode]. */
class SizeLayoutPolicy(private val mode: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    /**
     * Every branch measures exactly once and returns its own layout, so the when never falls
     * through.
     */
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        when (mode) {
            0 -> {
                // Measured without constraints, laid out at the maximum available size
                val placeable = measurable.measure(Constraints())
                val width = constraints.maxWidth
                val height = constraints.maxHeight
                return scope.layout(width, height) {
                    // For example, with a maximum of 100×80 and a 60×40 child, it is placed at
                    // (20,20). A child larger than the maximum gets negative offsets and overflows
                    // both sides equally.
                    placeable.place(
                        (constraints.maxWidth - placeable.width) / 2,
                        (constraints.maxHeight - placeable.height) / 2
                    )
                }
            }
            1 -> {
                // Square layout sized by the larger side
                val placeable = measurable.measure(constraints)
                val width = placeable.width
                val height = placeable.height
                val size = Math.max(width, height)
                return scope.layout(size, size) {
                    // For a 40×30 child, the size is 40 and the child is placed at (0,5). Plain
                    // place ignores layout direction.
                    placeable.place((size - width) / 2, (size - height) / 2)
                }
            }
            2 -> {
                // Only maxWidth is lifted, and the remaining bounds still apply. The layout takes
                // the child's own width, even if that exceeds the incoming maximum.
                val placeable = measurable.measure(constraints.copy(maxWidth = Constraints.Infinity))
                val width = placeable.width
                val height = placeable.height
                return scope.layout(width, height) {
                    placeable.place(0, 0)
                }
            }
            3 -> {
                // Height is rounded down to a multiple of 12
                val placeable = measurable.measure(constraints)
                val height = placeable.height
                val width = placeable.width
                // For example, a height of 50 gives 50 % 12 = 2, so the layout is 48 tall. The
                // child keeps its 50 px height and is drawn from the top.
                return scope.layout(width, height - (height % 12f).toInt()) {
                    placeable.placeRelative(0, 0)
                }
            }
            else -> {
                val placeable = measurable.measure(constraints)
                val width = placeable.width
                val height = placeable.height
                val size = Math.max(width, height)
                return scope.layout(size, size) {
                    // This matches mode 1, except that placeRelative mirrors x in right-to-left
                    // layouts. For size 40 and width 35, that moves x from 2 to 3, a one-pixel
                    // rounding difference.
                    placeable.placeRelative((size - width) / 2, (size - height) / 2)
                }
            }
        }
    }
}

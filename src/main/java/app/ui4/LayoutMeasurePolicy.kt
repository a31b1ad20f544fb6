/*
 * Compose measure policy that widens the incoming max width and reports the child's measured size
 * as its own. Modes 0 and 1 add padding once and place the child through PlacementAction, shifted
 * right or left by padding. Every other mode adds padding twice and places the child at the
 * origin.
 */
package app.ui4

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class LayoutMeasurePolicy(private val padding: Int, private val mode: Int) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override operator fun invoke(
        measure: MeasureScope,
        node: Measurable,
        constraints: Constraints
    ): MeasureResult = when (mode) {
        0 -> {
            // Example: with maxWidth 300 and padding 16, the child may measure up to 316. An
            // unbounded width stays Constraints.Infinity.
            val placeable = node.measure(
                constraints.copy(maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + padding else Constraints.Infinity)
            )
            // The layout takes the child's size and reports no alignment lines.
            measure.layout(
                placeable.width,
                placeable.height,
                emptyMap(),
                PlacementAction(placeable, padding, 0)
            )
        }
        // This measures the same way as mode 0; only the placement direction differs.
        1 -> {
            val placeable = node.measure(
                constraints.copy(maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + padding else Constraints.Infinity)
            )
            measure.layout(
                placeable.width,
                placeable.height,
                emptyMap(),
                PlacementAction(placeable, padding, 1)
            )
        }
        else -> {
            // Example: with padding 16 and maxWidth 300, the child may measure up to 332.
            val placeable = node.measure(
                constraints.copy(maxWidth = if (constraints.hasBoundedWidth) padding * 2 + constraints.maxWidth else Constraints.Infinity)
            )
            measure.layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }
    }
}

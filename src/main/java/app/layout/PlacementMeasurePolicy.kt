/*
 * Lays out children in one of two ways chosen by variant. Variant 0 calls source for a list of
 * optional rectangles, then sizes each child to its rectangle and places it at the rectangle's
 * corner, inside a layout that fills the maximum constraints. Any other variant splits the maximum
 * width equally among the children and works out the gap per slot. It takes the tallest child as
 * the height and hands placement to SpacedPlacement along with source. Source must therefore be a
 * no-argument function for variant 0 and a one-argument function otherwise.
 */
package app.layout

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import kotlin.math.floor
import kotlin.math.roundToInt
import placement.SpacedPlacement

class PlacementMeasurePolicy(
    val source: Function<*>,
    val variant: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        when (variant) {
            0 -> {
                // Each child is measured into the rectangle supplied for it and placed at its top-left corner.
                @Suppress("UNCHECKED_CAST")
                val rects = (source as () -> List<Rect?>?).invoke()
                // A null list from source measures nothing, so the layout still takes the maximum
                // size but stays empty.
                val placements: ArrayList<Pair<Placeable, IntOffset>>? = if (rects != null) {
                    val measured = ArrayList<Pair<Placeable, IntOffset>>(rects.size)
                    // Rectangle i is paired with measurable i, so the list must not be longer than
                    // measurables. A null entry skips that child, which is then neither measured
                    // nor placed.
                    for (i in 0 until rects.size) {
                        val rect = rects[i]
                        val placement: Pair<Placeable, IntOffset>? = if (rect != null) {
                            // Sizes are floored so the child never exceeds its rectangle, and the
                            // minimums default to zero. A rect at (10.6, 3.2) sized 50.9 by 20.5
                            // gives the child at most 50 by 20 and places it at (11, 3).
                            val placeable = measurables[i].measure(
                                Constraints(
                                    maxWidth = floor(rect.width).toInt(),
                                    maxHeight = floor(rect.height).toInt(),
                                )
                            )
                            Pair(placeable, IntOffset(rect.left.roundToInt(), rect.top.roundToInt()))
                        } else {
                            null
                        }
                        if (placement != null) measured.add(placement)
                    }
                    measured
                } else {
                    null
                }
                // The layout is always constraints.maxWidth by constraints.maxHeight, wherever the
                // rectangles lie.
                return layout(constraints.maxWidth, constraints.maxHeight) {
                    placements?.forEach { (placeable, position) -> placeable.place(position) }
                }
            }
            else -> {
                // Guards the divisions by the child count below.
                if (measurables.isEmpty()) {
                    throw IllegalStateException("There must be at least one element")
                }
                // Every child gets an equal share of the width; the remaining space is spread evenly around them.
                val itemWidth = constraints.maxWidth / measurables.size
                val placeables = ArrayList<Placeable>(measurables.size)
                // Integer division drops the remainder, so 302 px across 4 children gives 75 each.
                // Capping minWidth at the share keeps each child's min no greater than its max
                // when the incoming minimum is larger.
                for (i in 0 until measurables.size) {
                    placeables.add(
                        measurables[i].measure(
                            constraints.copy(minWidth = constraints.minWidth.coerceAtMost(itemWidth), maxWidth = itemWidth)
                        )
                    )
                }
                val maxWidth = constraints.maxWidth
                var totalWidth = 0
                for (i in 0 until placeables.size) {
                    totalWidth += placeables[i].width
                }
                // The gap counts one slot before, between and after the children. Four 60 px
                // children in 300 px leave 60 px, so each gap is 12 px, rounded down.
                val spacing = (maxWidth - totalWidth) / (placeables.size + 1)
                val iterator = placeables.iterator()
                if (!iterator.hasNext()) {
                    throw NoSuchElementException()
                }
                // The row is as tall as its tallest child.
                var height = iterator.next().height
                while (iterator.hasNext()) {
                    val nextHeight = iterator.next().height
                    if (height < nextHeight) {
                        height = nextHeight
                    }
                }
                val width = constraints.maxWidth
                // Placement is delegated to SpacedPlacement with the gap, the measured children
                // and source; the reported width is the full maximum width.
                return layout(
                    width,
                    height,
                    emptyMap(),
                    SpacedPlacement(spacing, placeables, source as Function1<*, *>)
                )
            }
        }
    }
}

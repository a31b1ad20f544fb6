/*
 * Outlines a box whose bottom edge is one cubic curve instead of a straight line, and one flag
 * mirrors that curve left or right.
 */
package animals.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class TicketEdgeShape(
    private val isLeftNotch: Boolean
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Generic = Outline.Generic(Path().apply {
        reset()
        // The left variant runs along the top from right to left, then down the left side to 91%
        // of the height. The curve then ends on the right side at 98%. For a 100x200 box, that is
        // from y=182 to (100,196).
        if (isLeftNotch) {
            moveTo(size.width, 0f)
            lineTo(0f, 0f)
            lineTo(0f, size.height * 0.91f)
            cubicTo(
                x1 = size.width * 0.25f, y1 = size.height * 1.05f,
                x2 = size.width * 0.75f, y2 = size.height * 0.75f,
                x3 = size.width, y3 = size.height * 0.98f
            )
            lineTo(size.width, 0f)
        } else {
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width, size.height * 0.91f)
            // Mirrors the left branch, swapping the control x values so the curve runs from right
            // to left.
            cubicTo(
                x1 = size.width * 0.75f, y1 = size.height * 1.05f,
                x2 = size.width * 0.25f, y2 = size.height * 0.75f,
                x3 = 0f, y3 = size.height * 0.98f
            )
            lineTo(0f, 0f)
        }
        close()
    })
}

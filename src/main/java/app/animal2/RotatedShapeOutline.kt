/*
 * Builds a shape from a square whose side is the width, ignoring the height. Three corners are
 * rounded to half the side and the bottom-right corner uses radius. The square is then rotated 45
 * degrees about its center. One matrix and one path per instance are reset and reused on each
 * call.
 */
package app.animal2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RotatedShapeOutline(val radius: Float) : Shape {
    val matrix = Matrix()
    val path = Path()

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val w = size.width
        // With w = 100, each of these corners has radius 50, so neighbouring corners meet across
        // the whole edge.
        val halfCorner = CornerRadius(w / 2f, w / 2f)
        val matrix = matrix.also { matrix ->
            matrix.reset()
            // Translating to the center, rotating, then translating back makes the rotation pivot
            // on (w/2, w/2) rather than the origin.
            matrix.translate(w / 2f, w / 2f)
            matrix.rotateZ(45f)
            matrix.translate(-w / 2f, -w / 2f)
        }
        val path = path.also { path ->
            path.rewind()
            // Three fully rounded corners and one with the given radius.
            path.addRoundRect(
                RoundRect(
                    left = 0f,
                    top = 0f,
                    right = w,
                    bottom = w,
                    topLeftCornerRadius = halfCorner,
                    topRightCornerRadius = halfCorner,
                    bottomRightCornerRadius = CornerRadius(radius, radius),
                    bottomLeftCornerRadius = halfCorner,
                )
            )
            path.transform(matrix)
        }
        return Outline.Generic(path)
    }
}

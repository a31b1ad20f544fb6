/*
 * Serves as one callback for either content drawing or graphics-layer setup, chosen by mode, and
 * strokeWidth doubles as the rotation angle in degrees for the layer modes. Modes 0 and 1 need a
 * ContentDrawScope and all other modes need a GraphicsLayerScope, or the cast throws
 * ClassCastException.
 */
package app.product.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.theme.AppColors

// Modes 0 and 1 draw edge lines over the content, modes 2 and above rotate the layer.
class ContentDrawAction(
    val strokeWidth: Float,
    val mode: Int,
) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        when (mode) {
            0 -> {
                val scope = obj as ContentDrawScope
                // Content is drawn first so the lines are painted on top of it.
                scope.drawContent()
                val safeColor = AppColors.divider
                // Left edge, from the top-left corner straight down to the bottom.
                scope.drawLine(
                    safeColor,
                    Offset.Zero,
                    Offset(0.0f, scope.size.height),
                    this.strokeWidth
                )
                // Right edge at x equal to the full width.
                scope.drawLine(
                    safeColor,
                    Offset(scope.size.width, 0.0f),
                    Offset(scope.size.width, scope.size.height),
                    this.strokeWidth
                )
            }
            1 -> {
                val scope2 = obj as ContentDrawScope
                scope2.drawContent()
                // Strokes are centered on their line, so offsetting by half the width keeps the
                // whole top line inside the bounds; a stroke of 4 is drawn at y = 2.
                val y = this.strokeWidth / 2.0f
                scope2.drawLine(
                    AppColors.outline,
                    Offset(0.0f, y),
                    Offset(scope2.size.width, y),
                    this.strokeWidth
                )
            }
            2 -> {
                val scope3 = obj as GraphicsLayerScope
                scope3.rotationZ = this.strokeWidth
            }
            else -> {
                val scope4 = obj as GraphicsLayerScope
                // Pivots the rotation about the layer's center, and the minus sign turns the layer
                // the other way from mode 2 for the same value.
                val safeShape = TransformOrigin(0.5f, 0.5f)
                scope4.transformOrigin = safeShape
                scope4.rotationZ = -this.strokeWidth
            }
        }
    }
}

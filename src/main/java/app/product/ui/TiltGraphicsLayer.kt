/*
 * Fades, scales and tilts a layer by the size of its offset: alpha goes from 1 to 0.6 and scale
 * from 1.1 to 1.0 as the offset goes from 0 to 1, with a fixed angle per direction.
 */
package app.product.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

class TiltGraphicsLayer(private val offset: Float, private val direction: Int) :
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layerScope: GraphicsLayerScope) {
        // lerp does not clamp, so an offset of 2 gives alpha 0.2.
        val alphaValue = lerp(1.0f, 0.6f, offset.absoluteValue)
        layerScope.alpha = alphaValue

        val rotationZValue = when (direction) {
            0 -> 3.0f
            1 -> -4.0f
            else -> 2.0f
        }
        layerScope.rotationZ = rotationZValue

        val scaleValue = lerp(1.1f, 1.0f, offset.absoluteValue)
        layerScope.scaleX = scaleValue
        layerScope.scaleY = scaleValue
    }
}

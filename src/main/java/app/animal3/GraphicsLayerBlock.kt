/*
 * Graphics layer callback that copies the current alpha state and the value of scale.d into the
 * layer, with the same value for both scale axes; every variant runs the same block.
 */
package app.animal3

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.delegate.H_2

internal class GraphicsLayerBlock(
    private val alpha: State<Float>,
    private val scale: H_2,
    private val variant: Int,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(inputObject: GraphicsLayerScope) {
        when (variant) {
            0 -> inputObject.block(alpha, scale)
            1 -> inputObject.block(alpha, scale)
            2 -> inputObject.block(alpha, scale)
            else -> inputObject.block(alpha, scale)
        }
    }

    private fun GraphicsLayerScope.block(
        alpha: State<Float>,
        scale: H_2,
    ) {
        this.alpha = alpha.value
        this.scaleX = scale.d.value
        this.scaleY = scale.d.value
    }
}

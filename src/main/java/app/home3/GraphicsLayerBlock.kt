/*
 * Graphics-layer callback that passes three State values to the layer scope each time it runs,
 * reading each value at that moment. Both type branches make the same three calls in the same
 * order.
 */
package app.home3

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

public class GraphicsLayerBlock(
  private val alphaValue: State<Float>,
  private val scaleValue: State<Float>,
  private val translationValue: State<Float>,
  private val type: Int,
) : Function1<GraphicsLayerScope, Unit> {
  public override fun invoke(block: GraphicsLayerScope) {
    when (this.type) {
      0 -> {
        val alpha = alphaValue.value
        block.a(alpha)
        block.k(scaleValue.value)
        block.m(translationValue.value)
      }
      else -> {
        val alpha_0 = alphaValue.value
        block.a(alpha_0)
        block.k(scaleValue.value)
        block.m(translationValue.value)
      }
    }
  }
}

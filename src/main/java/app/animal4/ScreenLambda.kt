/*
 * A single callback class whose kind selects the action. Kinds 0 and 1 store a PixelSize from the
 * target as the model's start or end size. Kind 2 applies the scale animatable's current value to
 * the target, and any other kind applies the alpha animatable's value.
 */
package app.animal4

import P0.c_2
import Q0.I_2
import d1.b0_2
import d1.r_2

class ScreenLambda(
    private val screenModel: PlayerIntroState,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(target: Any) {
        when (this.kind) {
            0 -> screenModel.startSize = measuredSize(target as r_2)
            1 -> screenModel.endSize = measuredSize(target as r_2)
            2 -> applyScale(target as I_2)
            else -> applyAlpha(target as I_2)
        }
    }

    private fun measuredSize(coordinates: r_2): PixelSize {
        val position = c_2.e(b0_2.k(coordinates))
        // lower 32 bits of the packed size
        val height = (coordinates.k() and 4294967295L).toInt()
        return PixelSize(position.toInt(), height)
    }

    private fun applyScale(graphicsLayer: I_2) {
        graphicsLayer.y(screenModel.scaleAnimatable.value)
    }

    private fun applyAlpha(graphicsLayer: I_2) {
        // Both setters receive the same current alpha value.
        graphicsLayer.k(screenModel.alphaAnimatable.value)
        graphicsLayer.m(screenModel.alphaAnimatable.value)
    }
}

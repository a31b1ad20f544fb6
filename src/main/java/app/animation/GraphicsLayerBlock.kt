/*
 * Graphics-layer lambda that reads three Animatables on each invocation and pushes their current
 * values into the GraphicsLayerScope.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset

class GraphicsLayerBlock(private val scale: Animatable<Float, AnimationVector1D>, private val alpha: Animatable<Float, AnimationVector1D>, private val translation: Animatable<IntOffset, AnimationVector2D>, private val caseIndex: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        // The when has only an else branch, so caseIndex never changes behaviour.
        when (caseIndex) { else -> {
            p1.k(scale.value)
            p1.m(scale.value)
            p1.j(alpha.value)
            // IntOffset holds Int components, which are converted to Float here.
            p1.x(translation.value.x.toFloat())
            p1.y(translation.value.y.toFloat())
        } }
    }
}

/*
 * Graphics-layer lambda passing the current scale and alpha values into the scope, with caseIndex
 * choosing which scope members receive them.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlockPair(private val scale: Animatable<Float, AnimationVector1D>, private val alpha: Animatable<Float, AnimationVector1D>, private val caseIndex: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        when (caseIndex) { 0 -> {
            p1.k(scale.value)
            p1.m(scale.value)
            p1.j(alpha.value)
        }
        else -> {
            p1.a(scale.value)
            p1.y(alpha.value)
        } }
    }
}

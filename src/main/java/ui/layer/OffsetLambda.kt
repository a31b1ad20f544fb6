/*
 * Serves two uses chosen by kind, a graphics-layer block and an offset producer, each scaling the
 * animatable's current value, read through e(), by amounts from config.
 */
package ui.layer

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetLambda(
    private val animatable: Animatable<Float, *>,
    private val config: AnimConfig,
    private val kind: Int,
) : (Any) -> Any? {
    // kind 0 configures the graphics layer; any other kind computes the offset.
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> {
            val scope = value as GraphicsLayerScope
            val progress = animatable.e() as Float
            scope.h(progress * config.firstLayerAmount)
            scope.i(animatable.e() as Float * config.secondLayerAmount)
            Unit
        }

        else -> {
            // Each axis is scaled and rounded separately: progress 0.5 with offsetX 7 gives 3.5,
            // which roundToInt turns into 4.
            val progress = animatable.e() as Float
            IntOffset(
                (progress * config.offsetX).roundToInt(),
                (animatable.e() as Float * config.offsetY).roundToInt()
            )
        }
    }
}

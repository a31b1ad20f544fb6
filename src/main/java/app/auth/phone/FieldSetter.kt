/*
 * Writes incoming values into a Compose MutableState, with the integer kind choosing how each
 * value is changed first. Most kinds store the value unchanged. Others negate it, measure it, keep
 * only the first write, or configure a graphics layer.
 */
package app.auth.phone

import androidx.collection.FloatList
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

internal class FieldSetter : (Any?) -> Unit {
    val kind: Int
    val state: MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    public constructor(kind: Int, state: MutableState<*>) : super()
    {
        // The cast is unchecked, so a wrongly typed state fails only when a later read casts its
        // value.
        this.state = state as MutableState<Any?>;
        this.kind = kind;
    }
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value
            // The value must be a Boolean, or the cast throws. The state gets the opposite, so
            // true stores false.
            1 -> state.value = !(value as Boolean)
            2 -> state.value = value
            3 -> state.value = value
            4 -> {
                val size = value as Size
                // Only the first measured size is kept.
                if (state.value as IntSize == IntSize.Zero) {
                    // Float sizes are truncated toward zero, so Size(10.7, 4.2) becomes
                    // IntSize(10, 4).
                    state.value = IntSize(size.width.toInt(), size.height.toInt())
                }
            }
            5 -> state.value = value
            6 -> state.value = (value as TextLayoutResult).size
            7 -> {
                val size = value as Size
                // Stores true only when the size is taller than wide, so a square size stores
                // false.
                state.value = size.height > size.width
            }
            8 -> state.value = value
            9 -> state.value = value
            10 -> state.value = value
            11 -> state.value = value
            // The incoming value is ignored.
            12 -> state.value = false
            13 -> state.value = value
            // The first non-null write wins, and later values are dropped.
            14 -> if (state.value == null) {
                state.value = value
            }
            15 -> {
                // Each float becomes an x-offset on the y = 0 line, so [1f, 3f] becomes [Offset(1,
                // 0), Offset(3, 0)].
                val offsets = ArrayList<Offset>()
                (value as FloatList).forEach { x ->
                    offsets.add(Offset(x, 0.0f))
                }
                state.value = offsets
            }
            16 -> {
                // This kind writes nothing to the state. It reads the state as the Shape to clip
                // to and gives the layer a black shadow at elevation 12.
                value as GraphicsLayerScope
                value.clip = true
                value.shape = state.value as Shape
                value.shadowElevation = 12.0f
                value.ambientShadowColor = Color.Black
                value.spotShadowColor = Color.Black
            }
            else -> state.value = true
        }
    }
}

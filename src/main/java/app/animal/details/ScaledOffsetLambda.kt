/*
 * Reports a node's position, moved by part of its own packed size, to callback, always in slot 6.
 * Both branches run identical code, so caseIndex does not change the result.
 */
package app.animal.details

import Dg.Function1
import Dg.Function2
import P0.Offset
import app.text.compose.DensityUnits
import d1.Bounds
import d1.positionOf

class ScaledOffsetLambda(
    @JvmField val callback: Function2<Offset, Int, Unit>,
    @JvmField val caseIndex: Int,
) : Function1<Bounds, Unit> {

    override fun invoke(bounds: Bounds) {
        when (caseIndex) {
            0 -> {
                val pos = bounds.positionOf()
                // high and low 32-bit halves of the packed size
                val px = (bounds.size() shr 32).toInt().times(0.4f)
                // If the size packs 200 in the high half and 80 in the low half, x moves by 80.0,
                // which is 40 percent of the high half, and y moves by the whole 80.
                val py = (bounds.size() and 0xFFFFFFFFL).toInt()
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + py)),
                    6
                )
            }

            else -> {
                val pos = bounds.positionOf()
                val px = (bounds.size() shr 32).toInt().times(0.4f)
                val py = (bounds.size() and 0xFFFFFFFFL).toInt()
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + py)),
                    6
                )
            }
        }
    }
}

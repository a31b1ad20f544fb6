/*
 * Turns a node's Bounds into a shifted Offset and passes it to callback together with a slot
 * number. caseIndex picks both the shift and the slot; the shift is a dp count that DpConverter
 * turns into pixels using the context. The position from positionOf is split with Offset.xOf and
 * yOf, shifted, and repacked by DensityUnits.packOffset. Cases 6 to 9 repeat cases 1 to 4, and
 * case 10 repeats case 0, so several indices report to the same slot.
 */
package app.animal.details

import Dg.Function1
import Dg.Function2
import D.DpConverter
import P0.Offset
import android.content.Context
import app.text.compose.DensityUnits
import d1.Bounds
import d1.positionOf

class IconOffsetLambda(
    @JvmField val context: Context,
    @JvmField val callback: Function2<Offset, Int, Unit>,
    @JvmField val caseIndex: Int,
) : Function1<Bounds, Unit> {

    // Reports the node position shifted by a context-scaled amount, together with a slot index
    override fun invoke(bounds: Bounds) {
        when (caseIndex) {
            0 -> {
                // Both coordinates get the same shift, so the point moves diagonally. If toPx
                // returns 48, a position of (100, 200) is reported as (148, 248) in slot 1.
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 24)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    1
                )
            }

            1 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 45)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    2
                )
            }

            2 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 65)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    3
                )
            }

            // Uses the same 65 shift as case 2 but reports to slot 4 instead of 3.
            3 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 65)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    4
                )
            }

            4 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 75)
                // Only half the shift is added to y. With px of 150, (100, 200) becomes (250,
                // 275).
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px / 2)),
                    5
                )
            }

            // Here y gains twice the shift minus a separate 10 dp conversion. If those convert to
            // 66 and 20, x grows by 66 and y by 112, reported to slot 0.
            5 -> {
                val px = DpConverter.toPx(context, 33)
                callback.invoke(
                    Offset(
                        DensityUnits.packOffset(
                            Offset.xOf(bounds.positionOf()) + px,
                            Offset.yOf(bounds.positionOf()) + px * 2 - DpConverter.toPx(context, 10)
                        )
                    ),
                    0
                )
            }

            6 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 45)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    2
                )
            }

            7 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 65)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    3
                )
            }

            8 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 65)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    4
                )
            }

            9 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 75)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px / 2)),
                    5
                )
            }

            10 -> {
                val pos = bounds.positionOf()
                val px = DpConverter.toPx(context, 24)
                callback.invoke(
                    Offset(DensityUnits.packOffset(Offset.xOf(pos) + px, Offset.yOf(pos) + px)),
                    1
                )
            }

            else -> {
                // Any other index, negatives included, also reports slot 0 like case 5. It shifts
                // y by the plain 33 dp amount, without the doubling and without the 10 dp
                // deduction.
                val px = DpConverter.toPx(context, 33)
                callback.invoke(
                    Offset(
                        DensityUnits.packOffset(
                            Offset.xOf(bounds.positionOf()) + px,
                            Offset.yOf(bounds.positionOf()) + px
                        )
                    ),
                    0
                )
            }
        }
    }
}

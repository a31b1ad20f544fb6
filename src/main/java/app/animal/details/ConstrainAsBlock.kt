/*
 * Applies one of eighteen constraint sets to a ConstrainScope, picked by caseIndex, and places the
 * element against either the scope's own reference or the anchorRef passed in. Each case links a
 * subset of start, end, top and bottom with its own dp margins, and some cases also fill width or
 * height through ObjectWrapper. Cases 10 to 16 repeat cases 0 to 6, except that case 12 adds a
 * 10.dp start margin that case 2 lacks. Any index from 17 up, and any negative index, falls to
 * else.
 */
package app.animal.details

import Dg.Function1
import G1.ConstrainScope
import G1.ConstraintReference
import G1.Dimension
import androidx.compose.ui.unit.dp
import app.holder.ObjectWrapper

class ConstrainAsBlock(
    @JvmField val anchorRef: ConstraintReference,
    @JvmField val caseIndex: Int,
) : Function1<ConstrainScope, Unit> {

    // caseIndex selects which constraint set is applied to the scope
    override fun invoke(block: ConstrainScope) {
        when (caseIndex) {
            0 -> {
                block.start.linkTo(block.reference.start)
                // The end links to the anchor's start with a negative 5.dp margin, while start,
                // top and bottom stay on the reference, so the filled area runs from the
                // reference's start to the anchor.
                block.end.linkTo(anchorRef.start, -5.dp)
                block.top.linkTo(block.reference.top)
                block.bottom.linkTo(block.reference.bottom)
                block.width(ObjectWrapper(Dimension.fill))
                block.height(ObjectWrapper(Dimension.fill))
            }

            // Linking start and end to the anchor's own edges centers the element horizontally on
            // the anchor, 5.dp below its bottom.
            1 -> {
                block.start.linkTo(anchorRef.start)
                block.end.linkTo(anchorRef.end)
                block.top.linkTo(anchorRef.bottom, 5.dp)
            }

            2 -> {
                block.start.linkTo(anchorRef.end)
                block.top.linkTo(block.reference.top, 36.dp)
            }

            3 -> {
                block.start.linkTo(anchorRef.start, 20.dp)
                block.bottom.linkTo(block.reference.bottom, 45.dp)
            }

            4 -> {
                block.start.linkTo(anchorRef.end, 40.dp)
                block.top.linkTo(block.reference.top, 63.dp)
            }

            5 -> {
                block.start.linkTo(anchorRef.start, 76.dp)
                block.bottom.linkTo(block.reference.bottom, 40.dp)
            }

            // Linking both top and bottom to the reference with no margin centers the element
            // vertically, placed 15.dp after the anchor's end.
            6 -> {
                block.start.linkTo(anchorRef.end, 15.dp)
                block.top.linkTo(block.reference.top)
                block.bottom.linkTo(block.reference.bottom)
            }

            // Width fills the span between the anchor's start and end. Height is left unset and
            // sits between 10.dp below the anchor and 15.dp above the reference bottom.
            7 -> {
                block.top.linkTo(anchorRef.bottom, 10.dp)
                block.bottom.linkTo(block.reference.bottom, 15.dp)
                block.start.linkTo(anchorRef.start)
                block.end.linkTo(anchorRef.end)
                block.width(ObjectWrapper(Dimension.fill))
            }

            8 -> {
                block.start.linkTo(anchorRef.end)
                block.bottom.linkTo(block.reference.bottom, 15.dp)
            }

            9 -> {
                block.start.linkTo(anchorRef.end, 13.dp)
                block.top.linkTo(block.reference.top, 27.dp)
            }

            10 -> {
                block.start.linkTo(block.reference.start)
                block.end.linkTo(anchorRef.start, -5.dp)
                block.top.linkTo(block.reference.top)
                block.bottom.linkTo(block.reference.bottom)
                block.width(ObjectWrapper(Dimension.fill))
                block.height(ObjectWrapper(Dimension.fill))
            }

            11 -> {
                block.start.linkTo(anchorRef.start)
                block.end.linkTo(anchorRef.end)
                block.top.linkTo(anchorRef.bottom, 5.dp)
            }

            12 -> {
                block.start.linkTo(anchorRef.end, 10.dp)
                block.top.linkTo(block.reference.top, 36.dp)
            }

            13 -> {
                block.start.linkTo(anchorRef.start, 20.dp)
                block.bottom.linkTo(block.reference.bottom, 45.dp)
            }

            14 -> {
                block.start.linkTo(anchorRef.end, 40.dp)
                block.top.linkTo(block.reference.top, 63.dp)
            }

            15 -> {
                block.start.linkTo(anchorRef.start, 76.dp)
                block.bottom.linkTo(block.reference.bottom, 40.dp)
            }

            16 -> {
                block.start.linkTo(anchorRef.end, 15.dp)
                block.top.linkTo(block.reference.top)
                block.bottom.linkTo(block.reference.bottom)
            }

            else -> {
                // Reached for 17 and above or for any negative index: 4.dp after the anchor's end
                // and 40.dp down from the reference top.
                block.start.linkTo(anchorRef.end, 4.dp)
                block.top.linkTo(block.reference.top, 40.dp)
            }
        }
    }
}

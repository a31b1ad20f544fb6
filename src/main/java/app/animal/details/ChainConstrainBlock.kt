/*
 * Applies one of two fixed constraint sets to a ConstrainScope, picked by caseIndex. Case 0 ties
 * all four edges to the scope's reference and fills both dimensions. Any other index sets only top
 * and start, with margins of 15.dp and 4.dp.
 */
package app.animal.details

import Dg.Function1
import G1.ConstrainScope
import G1.Dimension
import androidx.compose.ui.unit.dp
import app.holder.ObjectWrapper

class ChainConstrainBlock(
    @JvmField val caseIndex: Int,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(block: ConstrainScope) {
        when (caseIndex) {
            0 -> {
                block.start.linkTo(block.reference.start)
                block.end.linkTo(block.reference.end)
                block.top.linkTo(block.reference.top)
                block.bottom.linkTo(block.reference.bottom)
                block.width(ObjectWrapper(Dimension.fill))
                block.height(ObjectWrapper(Dimension.fill))
            }

            else -> {
                block.top.linkTo(block.reference.top, 15.dp)
                block.start.linkTo(block.reference.start, 4.dp)
            }
        }
    }

    companion object {
        @JvmField
        val First = ChainConstrainBlock(0)

        /**
         * Index 1 reaches the else branch, as does every index other than 0.
         */
        @JvmField
        val Second = ChainConstrainBlock(1)
    }
}

/*
 * Holds reusable constraint blocks for the track card: one stretches a child to every parent edge,
 * and two pin a child near the top corners with fixed margins.
 */
package app.animal.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstraintBlock {
    /**
     * fillToConstraints on both axes makes the child take all the space between its linked edges,
     * so the canvas lies under the badge and name.
     */
    val fillParent: ConstrainScope.() -> Unit = {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }

    val topEndCorner: ConstrainScope.() -> Unit = {
        top.linkTo(parent.top, 23.dp)
        end.linkTo(parent.end, 20.dp)
    }

    val topStartCorner: ConstrainScope.() -> Unit = {
        start.linkTo(parent.start, 50.dp)
        top.linkTo(parent.top, 17.dp)
    }
}

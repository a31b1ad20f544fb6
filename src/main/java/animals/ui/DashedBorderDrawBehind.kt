package animals.ui

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * When paintFront is set, content is drawn first so the dashed shape lands on top of it.
 */
@Suppress("FunctionName")
fun DashedBorderDrawBehind(
    paintFront: Boolean,
    position: ItemPosition,
    pathEffect: PathEffect
): DrawScope.() -> Unit = {
    if (paintFront) {
        // Only used with onDrawWithContent, where the scope is a ContentDrawScope.
        (this as ContentDrawScope).drawContent()
    }
    drawShape(position, pathEffect)
}

/*
 * Builds a cached draw block that paints a dashed outline for an item position, either over the
 * content or behind it, with equal dash and gap lengths.
 */
package animals.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import io.sentry.config.a_2

@Suppress("FunctionName")
fun DashedBorderDrawer(
    paintFront: Boolean,
    position: ItemPosition
): CacheDrawScope.() -> DrawResult = {
    val stripeWidth = (6f / a_2.a).dp.toPx()
    val stripeGap = (6f / a_2.a).dp.toPx()
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(stripeWidth, stripeGap), 0f)
    if (paintFront) {
        // The content-drawing path draws the content first, so the dashes land on top of it.
        onDrawWithContent(DashedBorderDrawBehind(true, position, pathEffect))
    } else {
        onDrawBehind(DashedBorderDrawBehind(false, position, pathEffect))
    }
}

/*
 * Builds the route curve between two measured image positions and serves as the computeIfAbsent
 * factory on a cache miss, so the key passed to invoke is ignored and positions come from the
 * constructor. The kind picks one of three cubic Bézier layouts. Their offsets are written in dp,
 * divided by the same a_2.a value and converted to pixels with the owner's density. The result
 * pairs the path with its bounds converted back to dp, giving the size and top-left offset of the
 * drawn curve.
 */
package app.product.ui

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import app.dimens.dpToPx

internal class RouteShapeBuilder(
    private val owner: ProductStateHolder,
    private val from: ImagePositionData,
    private val to: ImagePositionData,
    private val kind: Int,
) : (CacheKey) -> CacheResult {
    override fun invoke(item: CacheKey): CacheResult {
        val path = Path()
        val containerWidth = from.containerSize.width
        val density = owner.density
        with(density) {
            when (kind) {
                0 -> {
                    // This is algebraically x + image width: for container 300, image 200 and x
                    // 50, it gives 50 + 300 - 100 = 250, the image's right edge.
                    val startX = from.position.x + containerWidth - (containerWidth - from.size.width) / 2f * 2
                    // The curve starts halfway down the source image.
                    val startY = from.size.height / 2f + from.position.y
                    val endX = to.position.x + containerWidth - (containerWidth - to.size.width) / 2f * 2
                    // It ends a third of the way down the target image, not at its midpoint.
                    val endY = to.size.height / 3f + to.position.y
                    path.moveTo(startX, startY)
                    // Both control points are dp offsets from the start point, so the curve keeps
                    // its shape wherever the pair sits.
                    path.cubicTo(
                        dpToPx(90 / io.sentry.config.a_2.a, density) + startX,
                        Dp(36 / io.sentry.config.a_2.a).toPx() + startY,
                        Dp(120 / io.sentry.config.a_2.a).toPx() + startX,
                        Dp(172 / io.sentry.config.a_2.a).toPx() + startY,
                        endX,
                        endY,
                    )
                }
                1 -> {
                    val startY = from.size.height / 2f + from.position.y
                    // This reduces to container width - image width + x: for container 300, image
                    // 200 and x 50, endX is 150.
                    val endX = (containerWidth - to.size.width) / 2f * 2 + to.position.x
                    // Kind 1 ends a quarter of the way down the target image.
                    val endY = to.size.height / 4f + to.position.y
                    // The start X uses the same reduction as endX, applied to the source image.
                    path.moveTo((containerWidth - from.size.width) / 2f * 2 + from.position.x, startY)
                    // The control X values are absolute pixel positions rather than offsets from
                    // the start, while the control Y values are offsets below the start.
                    path.cubicTo(
                        dpToPx(20f / io.sentry.config.a_2.a, density),
                        Dp(48.2f / io.sentry.config.a_2.a).toPx() + startY,
                        Dp(20f / io.sentry.config.a_2.a).toPx(),
                        Dp(206.2f / io.sentry.config.a_2.a).toPx() + startY,
                        endX,
                        endY,
                    )
                }
                else -> {
                    val startX = from.position.x + containerWidth - (containerWidth - from.size.width) / 2f * 2
                    val startY = from.size.height / 2f + from.position.y
                    // This is the vertical distance in pixels from the source midpoint down to a
                    // quarter of the way into the target image; it is negative if the target sits
                    // higher.
                    val height = to.size.height / 4f + to.position.y - startY
                    // Vertical scale of the curve relative to a 256 dp tall reference shape
                    val verticalScale = height.toDp().value / 256f
                    // Horizontal offsets use a fixed 1.5x factor, while vertical offsets scale
                    // with verticalScale. For example, a 512 dp drop gives a scale of 2, doubling
                    // every vertical dp offset.
                    path.moveTo(startX, startY)
                    path.cubicTo(
                        Dp(1.77f / io.sentry.config.a_2.a).toPx() * 1.5f + startX,
                        Dp(2f / io.sentry.config.a_2.a).toPx() * verticalScale + startY,
                        Dp(90.8f / io.sentry.config.a_2.a).toPx() * 1.5f + startX,
                        Dp(25 / io.sentry.config.a_2.a).toPx() * verticalScale + startY,
                        Dp(60.3f / io.sentry.config.a_2.a).toPx() * 1.5f + startX,
                        Dp(144.6f / io.sentry.config.a_2.a).toPx() * verticalScale + startY,
                    )
                    // The second segment continues from where the first ended and finishes left of
                    // startX, because the last two X offsets are subtracted.
                    path.cubicTo(
                        Dp(50 / io.sentry.config.a_2.a).toPx() * 1.5f + startX,
                        Dp(203.4f / io.sentry.config.a_2.a).toPx() * verticalScale + startY,
                        startX - Dp(5 / io.sentry.config.a_2.a).toPx() * 1.5f,
                        Dp(254 / io.sentry.config.a_2.a).toPx() * verticalScale + startY,
                        startX - Dp(18 / io.sentry.config.a_2.a).toPx() * 1.5f,
                        Dp(264 / io.sentry.config.a_2.a).toPx() * verticalScale + startY,
                    )
                }
            }
            // The bounds are measured on the finished path, so they reflect whichever kind was
            // drawn.
            val bounds = path.getBounds()
            return CacheResult(
                path,
                DpSize(bounds.width.toDp(), bounds.height.toDp()),
                DpOffset(bounds.left.toDp(), bounds.top.toDp()),
            )
        }
    }
}

/*
 * Packs many small Compose callbacks into one function type: caseId, fixed at construction,
 * chooses the body that invoke runs, and the single argument is cast to the receiver that body
 * needs. Bodies run for side effects return Unit; others return a transition, transform, number or
 * string. An argument of the wrong type fails its cast with ClassCastException, and a caseId with
 * no branch of its own falls to the last one, which expects a Float.
 */
package app.animal6

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.animal.DrawBehindLambda
import app.product.ui.faqSections
import app.product.ui.gradientColors
import app.product.ui.previewFaqData
import app.product.ui.productDetails
import app.theme.AccentColor
import app.theme.OutlineColor

class DispatchLambda(val caseId: Int) : (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? {
        return when (caseId) {
            // Case 0 ignores its argument and returns a constant string.
            0 -> "collected_animal_card"
            // Drawing the content first puts the ring on top of it; drawCircle with no radius or
            // center uses half the smaller side and the scope's centre.
            1 -> with(p0 as ContentDrawScope) {
                drawContent()
                // ring drawn over the content
                drawCircle(OutlineColor, style = Stroke(width = 5.dp.toPx()))
                Unit
            }
            // Cases 2 and 23 build the same transform, fading new content in while the old fades
            // out with default specs.
            2 -> fadeIn() togetherWith fadeOut()
            // Cases 3 and 4 do nothing.
            3 -> Unit
            4 -> Unit
            // Cases 5, 27 and 28 make the layer render offscreen, so alpha or blending inside it
            // acts on the layer alone and not on what lies beneath.
            5 -> {
                (p0 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            // Cases 6 to 13 are enter and exit pairs of 700 ms: 6 and 7, and again 10 and 11,
            // slide upward; 8 and 9, and 12 and 13, slide downward.
            6 -> (p0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                towards = SlideDirection.Up,
                animationSpec = tween(700)
            )
            7 -> (p0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                towards = SlideDirection.Up,
                animationSpec = tween(700)
            )
            8 -> (p0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                towards = SlideDirection.Down,
                animationSpec = tween(700)
            )
            9 -> (p0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                towards = SlideDirection.Down,
                animationSpec = tween(700)
            )
            10 -> (p0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                towards = SlideDirection.Up,
                animationSpec = tween(700)
            )
            11 -> (p0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                towards = SlideDirection.Up,
                animationSpec = tween(700)
            )
            12 -> (p0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                towards = SlideDirection.Down,
                animationSpec = tween(700)
            )
            13 -> (p0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                towards = SlideDirection.Down,
                animationSpec = tween(700)
            )
            // Cases 14 and 15 are identical, adding product detail items for an empty list and a
            // fixed image address.
            14 -> {
                (p0 as LazyListScope).productDetails(
                    emptyList(),
                    "https://cdn.example/products/sample_card.png"
                )
                Unit
            }
            15 -> {
                (p0 as LazyListScope).productDetails(
                    emptyList(),
                    "https://cdn.example/products/sample_card.png"
                )
                Unit
            }
            // Cases 16 to 19 cover FAQ inputs: full data or a copy with its sections emptied, with
            // the other two arguments either the same data or null.
            16 -> {
                val sample = previewFaqData
                (p0 as LazyListScope).faqSections(sample, sample, sample)
                Unit
            }
            17 -> {
                val sample = previewFaqData
                (p0 as LazyListScope).faqSections(sample.copy(sections = emptyList()), sample, sample)
                Unit
            }
            18 -> {
                (p0 as LazyListScope).faqSections(previewFaqData, null, null)
                Unit
            }
            19 -> {
                val sample = previewFaqData
                (p0 as LazyListScope).faqSections(sample.copy(sections = emptyList()), null, null)
                Unit
            }
            20 -> with(p0 as DrawScope) {
                // dashed curve from the right edge up over the top to the top-left corner
                val canvasSize = size
                val path = Path()
                val width = canvasSize.width
                val height = canvasSize.height
                // All points scale with the canvas; on a 100 by 100 canvas the path starts at
                // (100, 30), pulls toward (65, -69) and (24, 234), and ends at (0, 0).
                path.moveTo(width, 0.3f * height)
                path.cubicTo(width * 0.65f, -height * 0.69f, width * 0.24f, height * 2.34f, 0.0f, 0.0f)
                val strokeWidth = 3.dp.toPx()
                // Dashes of 4 dp with 8 dp gaps, starting at phase 0; going through toPx keeps
                // their physical length equal on any screen density.
                val intervals = floatArrayOf(4.dp.toPx(), 8.dp.toPx())
                val dashEffect = PathEffect.dashPathEffect(intervals, 0.0f)
                val stroke = Stroke(
                    width = strokeWidth,
                    cap = StrokeCap.Round,
                    pathEffect = dashEffect
                )
                drawPath(path, AccentColor, style = stroke)
                Unit
            }
            // Case 21 only checks that the argument is an Int and returns 0.
            21 -> {
                p0 as Int
                0
            }
            // The gradient runs along the full diagonal, top-left to bottom-right, and is rebuilt
            // only when the cache scope rebuilds; DrawBehindLambda with case 4 then does the
            // per-frame drawing.
            22 -> with(p0 as CacheDrawScope) {
                val end = Offset(size.width, size.height)
                val gradient = Brush.linearGradient(gradientColors, start = Offset.Zero, end = end)
                onDrawWithContent(DrawBehindLambda(gradient, 4) as ContentDrawScope.() -> Unit)
            }
            23 -> fadeIn() togetherWith fadeOut()
            // Case 24 scales a Float by 0.7, so 100f becomes 70f; cases 25 and 26 step an Int by
            // one, and the fallback branch halves a Float.
            24 -> (p0 as Float) * 0.7f
            25 -> (p0 as Int) + 1
            26 -> (p0 as Int) - 1
            27 -> {
                (p0 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            28 -> {
                (p0 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            else -> (p0 as Float) * 0.5f
        }
    }
}

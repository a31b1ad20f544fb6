/*
 * Supplies two custom shapes as enum constants. Each builds a closed Path in pixels from the given
 * size and wraps it as a generic outline. Bubble draws curved top and bottom edges between two
 * straight sides, using fixed pixel offsets that do not scale with density. Tab joins a 50px
 * rounded-top strip to a body whose bottom edge is one curve. In Tab only the corner radius is
 * converted from dp.
 */
package app.product.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

enum class OutlineFactory : Shape {
    Bubble,
    Tab;

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return when (this) {

            Bubble -> {
                // These are raw pixels: the left side runs from y=40 to height-80 and the right
                // side from y=50 to height-80.
                val leftStart = 0.0f
                val topStart = 40f
                val bottomEnd = 80f
                val end = 50f
                Outline.Generic(
                    Path().apply {
                        moveTo(leftStart, topStart)
                        // The top edge goes from (0,40) to (width,50). Its control points at 30%
                        // and 74% of the width, at y=-30 and y=120, bend it up and then down.
                        cubicTo(
                            size.width * 0.3f, -30f,
                            size.width * 0.74f, 120f,

                            size.width, end
                        )
                        lineTo(size.width, size.height - bottomEnd)
                        // The bottom edge runs from right to left. With height 400 it goes from
                        // y=320 to y=320, with control points at y=450 and y=330, so it can pass
                        // below the size bounds.
                        cubicTo(
                            size.width * 0.8f, size.height + 50f,
                            size.width * 0.2f, size.height - 70f,

                            leftStart, size.height - bottomEnd
                        )
                        close()
                    }
                )

            }

            Tab -> {
                val cpHeight = 40f
                val cornerRadius = 3.dp
                val cornerSize =
                    CornerRadius(with(density) { cornerRadius.toPx() }, with(density) { cornerRadius.toPx() })
                Outline.Generic(
                    Path().apply {
                        // Only the top corners of the tab are rounded.
                        addRoundRect(
                            RoundRect(
                                0f, 0f, size.width, 50f,
                                cornerSize, cornerSize, CornerRadius.Zero, CornerRadius.Zero
                            )
                        )

                        // The body starts at y=40 while the rounded strip is 50px tall, so the two
                        // contours overlap by 10px.
                        moveTo(size.width, cpHeight)

                        lineTo(0.0f, cpHeight)

                        lineTo(0.0f, size.height * 0.91f)

                        // The bottom curve starts at 91% and ends at 98% of the height. With
                        // height 200 it runs from y=182 to y=196, with control points at y=210 and
                        // y=150.
                        cubicTo(
                            size.width * 0.25f, size.height * 1.05f,
                            size.width * 0.75f, size.height * 0.75f,
                            size.width, size.height * 0.98f
                        )

                        // The right side rises to y=0, so close() returns to the start at
                        // (width,40) along that same edge.
                        lineTo(size.width, 0.0f)

                        close()
                    }
                )
            }

        }
    }
}

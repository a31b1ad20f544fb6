/*
 * Places a circular image with an outline at a position read from shared path state. The image is
 * moved right and down by fixed amounts, and the rightward shift depends on the variant. The
 * modifier is built in order, then clipped to a circle and given a circular border, and passed
 * with the URL to the final call.
 */
package app.product.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun DashedPathImage(
    variant: Int,
    rotationState: MutableState<PathData>,
    imageUrl: String
) {
    // Reading the state's value during composition makes any new PathData there recompose this
    // image.
    val positionInRoot = rotationState.value.pathStart
    val xPosition = positionInRoot.x.value
    // Variant 0 shifts twice as far right as every other variant: 30 against 15 before the
    // division.
    val xPositionDp = when(variant) {
        0 -> (30 / io.sentry.config.a_2.a + xPosition)
        else -> (15 / io.sentry.config.a_2.a + xPosition)
    }
    val yPosition = positionInRoot.y.value
    val yPositionDp = 35 / io.sentry.config.a_2.a + yPosition
    val iconSize = 69 / io.sentry.config.a_2.a
    val offsetModifier = androidx.compose.foundation.layout.c_2.k(
        androidx.compose.foundation.layout.a_2.g(
            Modifier,
            xPositionDp,
            yPositionDp
        ),
        iconSize
    )
    // Clipping crops the image to the same circle that the border then outlines.
    val clipModifier = offsetModifier.clip(CircleShape)
    val borderModifier = clipModifier.border(
        (4 / io.sentry.config.a_2.a).dp,
        AppColors.outline,
        CircleShape
    )
    com.bumptech.glide.b_2.j(imageUrl, borderModifier)
}

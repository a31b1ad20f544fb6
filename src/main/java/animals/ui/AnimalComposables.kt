/*
 * Draws the rows of an animal timeline. Each row wraps the caller's content in a Box that paints a
 * vertical connector line behind it and adds a circular species icon. AnimalItem picks one of two
 * layouts from the update type. Video updates put the icon beside the content box inside an outer
 * Box and pad it by topOffset as well. Other updates put the icon inside the content box with
 * start padding only. drawConnector finds the icon centre from DefaultIconParams alone and does
 * not look at the padding the caller used.
 */
package animals.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import animal.Animal
import animal.AnimalType
import animal.AnimalUpdate
import app.species.image.SpeciesImage
import theme.IconBorderColor
import theme.TimelineColor

object AnimalComposables {
    /**
     * Shared by both padding modifiers and by drawConnector, so changing IconParams defaults moves
     * the icon and the connector line together.
     */
    val DefaultIconParams = IconParams()
    val smallPaddingModifier = Modifier.padding(
        start = DefaultIconParams.startOffset,
        top = 0.dp,
        end = 0.dp,
        bottom = 0.dp,
    )
    /**
     * Differs from smallPaddingModifier only by topOffset; it is used in the video layout, where
     * the icon is a sibling of the content box.
     */
    val largePaddingModifier = Modifier.padding(
        start = DefaultIconParams.startOffset,
        top = DefaultIconParams.topOffset,
        end = 0.dp,
        bottom = 0.dp,
    )
}


@Composable
fun AnimalItem(
    animal: Animal,
    animalUpdate: AnimalUpdate,
    position: ItemPosition,
    content: @Composable BoxScope.() -> Unit
) {
    // The two branches differ in nesting: in the video branch the connector-drawing Box is sized
    // by the content alone, and the icon sits beside it in an outer Box.
    if (animalUpdate.updateType == AnimalType.Video)
        Box {
            // The layout step measures with the incoming constraints and reports the child's own
            // size, so size.height in drawConnector equals the content height.
            Box(
                Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    }
                    .then(
                        if (position != ItemPosition.UNIQUE)
                            Modifier.drawBehind { drawConnector(position, null) }
                        else Modifier
                    )
            ) {
                content()
            }
            AnimalIcon(
                animal,
                animalUpdate,
                AnimalComposables.DefaultIconParams,
                modifier = AnimalComposables.largePaddingModifier
            )
        }
    else
        Box(
            Modifier
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .then(
                    if (position != ItemPosition.UNIQUE)
                        Modifier.drawBehind { drawConnector(position, null) }
                    else Modifier
                )
        ) {
            content()
            AnimalIcon(
                animal,
                animalUpdate,
                AnimalComposables.DefaultIconParams,
                modifier = AnimalComposables.smallPaddingModifier
            )
        }
}

@Composable
fun AnimalIcon(
    animal: Animal,
    animalUpdate: AnimalUpdate,
    iconParams: IconParams,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so its padding sits outside the sized circle. clip =
    // false lets the shadow spread past the bounds, and the 4dp border is painted over the
    // background.
    Box(
        modifier
            .size(iconParams.size)
            .shadow(4.37.dp, CircleShape, clip = false)
            .background(TimelineColor, CircleShape)
            .border(4.dp, IconBorderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        SpeciesImage(
            animalUpdate,
            Modifier,
            animal
        )
    }
}

// Draws the vertical timeline segment that joins this item's icon to its neighbours.
private fun DrawScope.drawConnector(position: ItemPosition, pathEffect: PathEffect?) {
    val iconParams = AnimalComposables.DefaultIconParams
    // For example, if size is 40dp and startOffset is 8dp at density 1, radius is 20 and
    // iconCenter is (28, 28); startOffset is used for both x and y.
    val radius = iconParams.size.toPx() / 2.0f
    val offset = iconParams.startOffset
    val iconCenter = Offset(offset.toPx() + radius, offset.toPx() + radius)
    // FIRST draws from the icon centre down to the bottom, MIDDLE spans the full height, and LAST
    // runs from the top to the centre. UNIQUE falls to else, a zero-length line at the origin, but
    // AnimalItem never calls this for UNIQUE.
    val start = when (position) {
        ItemPosition.FIRST -> iconCenter
        ItemPosition.MIDDLE -> Offset(iconCenter.x, 0.0f)
        ItemPosition.LAST -> Offset(iconCenter.x, 0.0f)
        else -> Offset.Zero
    }
    val end = when (position) {
        ItemPosition.FIRST -> Offset(iconCenter.x, size.height)
        ItemPosition.MIDDLE -> Offset(iconCenter.x, size.height)
        ItemPosition.LAST -> iconCenter
        else -> Offset.Zero
    }
    // Both callers pass a null pathEffect, which gives a solid line.
    drawLine(
        TimelineColor,
        start,
        end,
        strokeWidth = 2.dp.toPx(),
        cap = StrokeCap.Round,
        pathEffect = pathEffect
    )
}

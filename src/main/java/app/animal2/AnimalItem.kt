/*
 * Renders one carousel entry for an animal species, plus a count badge when it is selected. The
 * item counts as focused while it is the first visible entry of the list state. A single
 * transition on that flag animates its width, height, top offset, artwork size and corner radius.
 * The animated values are copied into a remembered holder, which feeds the clip shape and the
 * modifiers. Selected entries show an emoji or tinted icon under a dashed outline; other entries
 * show the species picture under a solid outline.
 */
package app.animal2

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animal.AnimalSpecies
import app.moji.DynamicMoji
import app.moji.TintedIcon
import app.species.image.SpeciesPicture
import app.species.image.allAnimals
import app.species.image.speciesIconRes
import app.theme.SolidGreen
import app.theme.themeTextPrimary
import app.theme.themeTextSecondary
import app.ui.toPx

/**
 * Shared 8px stroke drawn as 10px dashes with 10px gaps, used only for the outline of selected
 * entries.
 */
val dashStroke = Stroke(
    width = 8f,
    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), phase = 0f)
)

@Composable
fun AnimalItem(
    animalSpecies: AnimalSpecies,
    selected: Boolean,
    count: Int,
    state: LazyListState,
    index: Int,
    onFocusChanged: (Boolean) -> Unit,
    onClick: (AnimalSpecies) -> Unit,
) {
    // The remember has no keys, so the derived state keeps the list state and index from the first
    // composition. It recomputes when the first visible index changes, but it only notifies
    // readers when the boolean result flips.
    val hasFocus = remember { derivedStateOf { state.firstVisibleItemIndex == index } }

    // Keyed on the focus value, so the callback fires once with the initial value and then once on
    // each change.
    LaunchedEffect(hasFocus.value) {
        onFocusChanged(hasFocus.value)
    }

    val transition = updateTransition(hasFocus.value, label = "animal_item_changes")

    // Focused entries grow from 55dp to 60dp wide and from 55dp to 71dp tall, and lose their 5dp
    // top offset.
    val selectSize = transition.animateDp { if (it) 60.dp else 55.dp }

    val extraSize = transition.animateDp { if (it) 71.dp else 55.dp }

    val extraOffsetLeft = transition.animateDp { if (it) 0.dp else 5.dp }

    // The all-animals entry gets artwork 5dp smaller than the other species in both focus states.
    val focusedTextSize = if (animalSpecies == allAnimals) 49 else 54
    val unfocusedTextSize = if (animalSpecies == allAnimals) 40 else 45

    val textSize = transition.animateDp { if (it) focusedTextSize.dp else unfocusedTextSize.dp }

    // Pixel value handed to the item shape
    val cornerRadius = transition.animateFloat { if (it) 10.dp.toPx() else 27.5.dp.toPx() }

    // The holder survives recomposition and is overwritten with the current animation frame on
    // every pass.
    val animateLabelAlpha = remember { ScrollAnimationState() }

    animateLabelAlpha.labelAlpha = selectSize.value
    animateLabelAlpha.extraSize = extraSize.value
    animateLabelAlpha.extraOffsetLeft = extraOffsetLeft.value
    animateLabelAlpha.textSize = textSize.value
    animateLabelAlpha.textPadding = cornerRadius.value

    // The same shape instance both clips the box and is traced in drawBehind, so the outline
    // follows the clipped edge.
    val clipShape = RotatedShapeOutline(animateLabelAlpha.textPadding)

    val bgColor =
        if (animalSpecies == allAnimals) Color.White else themeTextPrimary
    val bgBorderColor =
        if (animalSpecies == allAnimals) themeTextPrimary else themeTextSecondary
    val backgroundColor =
        if (animalSpecies == allAnimals) themeTextPrimary else SolidGreen

    // Fixed 60x79dp slot, so neighbouring entries do not move while the inner box animates.
    // Focused content fills it exactly: 0 offset + 8 padding + 71 height = 79dp. Unfocused content
    // reaches only 5 + 8 + 55 = 68dp.
    Box(
        modifier = Modifier
            .padding(top = animateLabelAlpha.extraOffsetLeft)
            .size(60.dp, 79.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Selection picks the content and outline style. Focus only drives the sizes.
        when {
            selected -> {
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(animateLabelAlpha.labelAlpha, animateLabelAlpha.extraSize)
                        .clip(clipShape)
                        .background(bgBorderColor)
                        .clickable { onClick(animalSpecies) }
                        .drawBehind {
                            // The stroke is centred on the shape edge and the box is clipped to
                            // that shape, so only the inner half of the 8px width shows.
                            drawOutline(
                                outline = clipShape.createOutline(size, layoutDirection, this),
                                color = themeTextPrimary,
                                style = dashStroke,
                            )
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Species without an emoji folder fall back to the tinted icon
                    animalSpecies.emojiFolder?.let {
                        DynamicMoji(
                            modifier = Modifier.size(60.dp),
                            path = it,
                            emojiSize = animateLabelAlpha.textSize,
                            textColor = themeTextSecondary,
                        )
                    } ?: TintedIcon(
                        size = animateLabelAlpha.textSize,
                        iconRes = speciesIconRes(animalSpecies),
                        tint = bgColor,
                        modifier = Modifier.size(60.dp),
                    )
                }

                // The badge is drawn only for positive counts, pinned to the top end of the outer
                // slot.
                if (count > 0) {
                    AnimatedCount(count, hasFocus.value)
                }
            }

            else -> {
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(animateLabelAlpha.labelAlpha, animateLabelAlpha.extraSize)
                        .clip(clipShape)
                        .background(backgroundColor)
                        .clickable { onClick(animalSpecies) }
                        .drawBehind {
                            // Unselected entries use a solid stroke of the same 8px width, so
                            // selecting an entry changes only the dash pattern.
                            drawOutline(
                                outline = clipShape.createOutline(size, layoutDirection, this),
                                color = themeTextPrimary,
                                style = Stroke(width = 8f),
                            )
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A fixed 60dp box centres the picture while its own size animates between the
                    // two artwork sizes.
                    Box(
                        modifier = Modifier
                            .size(60.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        SpeciesPicture(
                            animal = animalSpecies,
                            modifier = Modifier
                                .size(animateLabelAlpha.textSize),
                        )
                    }
                }

            }
        }
    }
}

/**
 * Draws the count as bold text in a circular clip with a 1dp ring. The font is 17sp when focused
 * and 15sp otherwise.
 */
@Composable
fun BoxScope.AnimatedCount(count: Int, hasFocus: Boolean) {
    val density = LocalDensity.current

    Text(
        modifier = Modifier
            .padding(top = 2.dp)
            .clip(CircleShape)
            .background(themeTextSecondary)
            .drawBehind {
                drawCircle(
                    color = themeTextPrimary,
                    style = Stroke(width = with(density) { 1.dp.toPx() }),
                )
            }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Text no wider than it is tall keeps its measured size. Wider text is given a
                // square as big as its height. For example, a measured width of 30 and height of
                // 20 gives a 20x20 box, and the text is placed at x = -10 so its right edge lines
                // up with the box.
                if (placeable.measuredWidth <= placeable.measuredHeight) {
                    layout(placeable.measuredWidth, placeable.measuredHeight) {
                        placeable.place(
                            x = 0,
                            y = 0,
                        )
                    }
                } else {
                    layout(placeable.measuredHeight, placeable.measuredHeight) {
                        placeable.place(
                            x = (placeable.measuredHeight - placeable.measuredWidth),
                            y = 0,
                        )
                    }
                }
            }
            .padding(horizontal = 4.dp)
            .align(Alignment.TopEnd),
        text = count.toString(),
        color = themeTextPrimary,
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.copy(
            fontSize = (if (hasFocus) 17 else 15).sp,
            fontWeight = FontWeight.Bold,
        ),
    )
}

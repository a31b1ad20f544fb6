/*
 * Draws one tracked animal as a ring that turns with an animated angle, and draws the empty "Tap
 * to Track" placeholder. TrackerCard reads the view model's flags and builds a date label, then
 * passes them to ProgressRing. ProgressRing draws a dot or a ProgressDial. When the day counter is
 * on, it also adds a solid or dashed connector and DayDetails. DayDetails counter-rotates by the
 * same angle, so its badge, label pill and name row stay upright while the ring turns. The boolean
 * flags are renamed at each hop, so follow them by position.
 */
package app.animal.host

import android.graphics.DashPathEffect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import anim.animateAlpha
import animal.Animal
import animal.AnimalStatus
import app.species.image.SpeciesImage
import app.species.image.isActive
import badge.AnimalBadge
import dates.DateFormatter
import dial.ProgressDial
import theme.AppColors
import theme.AppFonts
import ui.CommonModifiers
import util.Dimensions

/**
 * Translucent accent backing for the dashed connector of a non-active animal; zIndex 1 keeps it
 * under the badge and pills.
 */
val cardModifier: Modifier =
    CommonModifiers.base.background(AppColors.Accent.copy(alpha = 0.2f), RectangleShape).zIndex(1f)
/**
 * 10 dp outlined circle drawn instead of the dial when ProgressRing's dynamicColorUi is true.
 */
val selectedModifier: Modifier =
    Modifier.size(10.dp).zIndex(2f)
        .border(1.dp, AppColors.Content, CircleShape)
        .clip(CircleShape)
        .background(AppColors.Surface, RectangleShape)
/**
 * Pill behind the title or "Loading..." text; its 34 dp vertical padding and 24 dp height match
 * infoModifier in DayDetails, so both pills sit in the same spot.
 */
val labelModifier: Modifier =
    Modifier.padding(vertical = 34.dp).height(24.dp).wrapContentSize().clip(CircleShape)
        .background(AppColors.Accent.copy(alpha = 0.85f), RectangleShape)
        .padding(horizontal = 12.dp)
/**
 * Dash pattern of 6 px drawn then 15 px gap, starting at phase 0.
 */
val dashedStroke: PathEffect = DashPathEffect(floatArrayOf(6f, 15f), 0f).asComposePathEffect()

@Composable
fun TrackerCard(viewModel: AnimalViewModel, onTap: () -> Unit) {
    // Eases to each new viewModel.alpha value over 800 ms; it is read later through a lambda, so
    // the rotation is only read inside graphicsLayer blocks.
    val angle by animateFloatAsState(
        viewModel.alpha.floatValue, tween(800), label = "angle"
    )
    val animal = viewModel.animal
    val location = animal.lastLocation
    // With hideDates the label is "Day N", or "Day 0" when there is no location; otherwise the
    // record date is formatted like "Mar 5", and a missing location or date gives an empty label.
    val label = if (animal.hideDates) {
        "Day ${location?.day ?: 0}"
    } else if (location != null) {
        location.recordDate?.let { DateFormatter.format(it, "MMM d") }.orEmpty()
    } else {
        ""
    }

    val isEnabled = viewModel.isEnabled.value
    // Negated, so ProgressRing gets dynamicColorUi = true when the badge is not to be shown, and
    // then draws the dot instead of the dial.
    val badgeHidden = !viewModel.showBadge.value
    val dynamicColorUi = viewModel.showLabel.value
    val pressed = viewModel.isPressed.value
    val focused = viewModel.isFocused.value
    // When expanded, whether isActive(animal) holds; otherwise whether the animal has path
    // updates. It reaches AnimalBadge as its second argument, through ProgressRing's isLoading and
    // DayDetails' scale.
    val useDynamicColor = if (viewModel.isExpanded.value) isActive(animal) else animal.hasPathUpdates
    // isHovered travels as ProgressRing's backgroundColor into DayDetails' isLoading. There it
    // swaps the title for "Loading..." and fades out the name row.
    val loading = viewModel.isHovered.value
    ProgressRing(
        animal = animal, title = label, index = viewModel.animalIndex, angle = { angle },
        showDayCounter = isEnabled, dynamicColorUi = badgeHidden, scale = dynamicColorUi,
        selected = pressed, loading = focused, isLoading = useDynamicColor, backgroundColor = loading,
        onTap = onTap
    )
}

@Composable
fun DayDetails(
    modifier: Modifier, animal: Animal, title: String, angle: () -> Float,
    expanded: Boolean, selected: Boolean, loading: Boolean, scale: Boolean, isLoading: Boolean,
    onTap: () -> Unit,
) {
    // Rotates by minus the ring's angle, which cancels the parent's rotation so the content reads
    // upright; zIndex 100 lifts it above the connector.
    val centerModifier =
        modifier.zIndex(100f).graphicsLayer { rotationZ = -angle() }

    Box(centerModifier, contentAlignment = Alignment.Center) {
        // When loading turns true, a full-size clickable layer fades in over 500 ms, so taps
        // anywhere in the box reach onTap.
        AnimatedVisibility(
            visible = loading,
            enter = fadeIn(tween(500)),
        ) {
            Box(Modifier.fillMaxSize().clickable(onClick = onTap))
        }

        // scale here is ProgressRing's isLoading, which is the view model's choice between
        // isActive and hasPathUpdates.
        AnimalBadge(animal, scale, onTap)

        // The pill shows when the animal is selected or loading; the loading text takes precedence
        // over the title.
        if (selected || isLoading) {
            val displayText = if (isLoading) "Loading..." else title
            Box(
                modifier = labelModifier.clickable(onClick = onTap),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = displayText,
                    style = TextStyle(
                        color = AppColors.Content, fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.primary,
                    ),
                )
            }
        }

        val vipDark = animal.isVip
        // The name row fades in only when expanded and not loading, so it fades out whenever
        // "Loading..." is shown.
        val targetAlpha = if (expanded && !isLoading) 1f else 0f

        // Same padding and height as labelModifier, so the name row lands exactly over the title
        // pill. zIndex 102 keeps it on top when both are visible. Alpha animates toward
        // targetAlpha over 1000 ms.
        val infoModifier =
            Modifier.zIndex(102f)
                .animateAlpha(targetAlpha, tween(1000))
                .padding(vertical = 34.dp)
                .height(24.dp)
                .wrapContentSize()
                .clip(CircleShape)
                .then(
                    if (vipDark) Modifier.background(AppColors.VipBrush)
                    else Modifier.background(AppColors.Surface.copy(alpha = 0.85f), RectangleShape)
                )
                .clickable(onClick = onTap)

        Row(
            modifier = infoModifier,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Image and name share the VIP tint, so both stay readable on the VIP brush.
            SpeciesImage(
                animal = animal,
                modifier = Modifier.padding(start = 8.dp).size(28.dp),
                tint = if (vipDark) AppColors.ContentOnVip else AppColors.Content,
            )
            Text(
                text = animal.name,
                modifier = Modifier.padding(end = 12.dp),
                style = TextStyle(
                    color = if (vipDark) AppColors.ContentOnVip else AppColors.Content,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
        }
    }
}

@Composable
fun EmptyState(modifier: Modifier) {
    // Icon and text are stacked at the centre of the same box; the text's 8 dp bottom padding
    // nudges it upward over the icon.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // requiredSize keeps the icon at 110 dp even when the incoming constraints are smaller.
        Icon(
            painter = painterResource(R.drawable.outline_add_location_24),
            contentDescription = null,
            modifier = Modifier.requiredSize(110.dp),
            tint = AppColors.Accent.copy(alpha = 0.7f)
        )

        val style = TextStyle(
            color = AppColors.Content,
            fontSize = 15.55.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.primary
        )
        Text(text = "Tap to Track", modifier = Modifier.padding(bottom = 8.dp), style = style)
    }
}

@Composable
fun ProgressRing(
    animal: Animal, title: String, index: Int, angle: () -> Float,
    showDayCounter: Boolean,
    dynamicColorUi: Boolean,
    scale: Boolean,
    selected: Boolean,
    loading: Boolean,
    isLoading: Boolean,
    backgroundColor: Boolean,
    onTap: () -> Unit,
) {
    val context = LocalContext.current
    // Both line offsets are computed once, from the initial size
    val cardWidthPx = remember {
        // Integer division: an index of 200 gives half = 100, so the start is (100 dp, 93 dp) and
        // the end below is (98 dp, 40 dp), each converted to pixels. An odd index rounds down, so
        // 201 also gives 100.
        val half = index / 2
        mutableStateOf(Offset(Dimensions.dpToPx(context, half), Dimensions.dpToPx(context, half - 7)))
    }
    val cardHeightPx = remember {
        // The end point stays 40 dp down whatever the index. When index/2 is under 47, the start's
        // y is above 40 dp and the line runs downward instead of up.
        mutableStateOf(Offset(Dimensions.dpToPx(context, index / 2 - 2), Dimensions.dpToPx(context, 40)))
    }
    // The outer box is index dp square and rotated by angle; everything inside turns with it
    // unless it counter-rotates.
    Box(
        modifier = Modifier.graphicsLayer { rotationZ = angle() }.size(index.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (dynamicColorUi) {
            Box(selectedModifier)
        } else {
            // The dial counter-rotates, so it stays fixed while the ring turns.
            ProgressDial(Modifier.graphicsLayer { rotationZ = -angle() })
        }
        if (showDayCounter) {
            // The half-height content box plus the equal-height spacer below it fill index dp.
            // This places the connector and details in the top half of the ring.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val half = (index / 2).dp
                Box(
                    modifier = Modifier.size(index.dp, half),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Active animals get a solid 1 dp line with a shadow, running from 40 dp below
                    // the top to 5 dp above the box's bottom; other animals get the dashed line.
                    if (animal.status == AnimalStatus.Active) {
                        Box(
                            Modifier.size(1.dp, half).zIndex(1f)
                                .padding(top = 40.dp, bottom = 5.dp)
                                .background(AppColors.Content, RectangleShape)
                                .shadow(5.dp, spotColor = Color.Black)
                        )
                    } else {
                        DashedBorder(
                            modifier = cardModifier,
                            start = cardWidthPx.value,
                            end = cardHeightPx.value
                        )
                    }
                    // Arguments shift here: scale goes in as expanded, isLoading as scale, and
                    // backgroundColor as isLoading. The same angle lambda is passed on for
                    // counter-rotation.
                    DayDetails(
                        modifier = Modifier.padding(top = 22.dp),
                        animal = animal,
                        title = title,
                        angle = angle,
                        expanded = scale,
                        selected = selected,
                        loading = loading,
                        scale = isLoading,
                        isLoading = backgroundColor,
                        onTap = onTap
                    )
                }
                Spacer(Modifier.size(half))
            }
        }
    }
}


@Composable
fun DashedBorder(modifier: Modifier, start: Offset, end: Offset) {
    // The canvas takes its size only from cardModifier's chain; the line's endpoints are pixels
    // measured from the canvas's top-left corner.
    Canvas(modifier.background(Color.White.copy(alpha = 0.2f), RectangleShape)) {
        // start and end are ProgressRing's remembered offsets, drawn dashed with dashedStroke.
        drawLine(color = Color.White, start = start, end = end, pathEffect = dashedStroke)
    }
}

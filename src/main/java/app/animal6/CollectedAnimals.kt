/*
 * Draws one species' collection as a header above a horizontal strip of animal cards that ends in
 * a shop card. ShowCollectedAnimalsList picks an eager scrolling Row or a LazyRow from the runtime
 * type of the state in its ScrollStateHolder. Both paths render each AnimalDetails through
 * showAnimalDetailsCard, which only forwards fields to showAnimalCard. showAnimalCard stacks the
 * profile image, the name, a status line from showStatusLabel and a chip whose click reports the
 * animal to the caller. showStatusLabel shows either last-moved text with a dot or an active label
 * next to the animated circle from showPulsingBackground.
 */
package app.animal6

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animal.AnimalSpecies
import app.animal.ui.R
import app.species.speciesIconRes
import app.species.speciesImageRes
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.CardBackgroundColor
import app.theme.PrimaryColor
import app.ui.progress.TrackingIndicator
import app.ui.scroll.ScrollStateHolder
import app.ui.text.AutoSizeText
import app.ui.util.AnimalChip
import app.ui.util.ProfileImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.UUID

/**
 * One sample species shared by the sample animals and group below, with its icon and image
 * resources resolved from it.
 */
private val previewSpecies = AnimalSpecies("Turtle", null, "", 0, false, null, null, null, null, null, "")

/**
 * Random UUID strings give the three sample animals distinct ids, which matters because the list
 * rows key cards by id.
 */
private val previewAnimals = persistentListOf(
    AnimalDetails(
        UUID.randomUUID().toString(), previewSpecies, "Truffle", speciesIconRes(previewSpecies),
        null, true, null, 0L, true, 30, true
    ),
    AnimalDetails(
        UUID.randomUUID().toString(), previewSpecies, "Harriet", speciesIconRes(previewSpecies),
        null, false, "Last moved Days 1245", 0L, false, 0, true
    ),
    AnimalDetails(
        UUID.randomUUID().toString(), previewSpecies, "Sarah", speciesIconRes(previewSpecies),
        null, true, null, 0L, false, 0, false
    )
)

/**
 * One sample group combining the shared species, the three sample animals and a SpeciesStyle built
 * from that species' image resource.
 */
private val previewGroups = persistentListOf(
    AnimalGroup(previewSpecies, previewAnimals, 3, SpeciesStyle(previewSpecies, speciesImageRes(previewSpecies)))
)

@Composable
fun showStatusLabel(showPlaceholder: Boolean, text: String?, isActive: Boolean, modifier: Modifier) {
    // The text branch runs only when showPlaceholder is false and text is non-null, and callers
    // pass isLive as showPlaceholder. For example, isLive=false with "Last moved Days 1245" shows
    // that text, while isLive=true, or a null text, falls through to the active or not-active
    // label.
    if (!showPlaceholder && text != null) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size is 26dp and the padding is 7dp per side, which leaves a 12dp area. The
            // circular shadow clips the accent fill to a disc, and drawBehind runs after the
            // background, so the white dot lands on top of it.
            Spacer(
                modifier = Modifier
                    .size(26.dp)
                    .padding(7.dp)
                    .shadow(4.dp, CircleShape)
                    .background(AccentColor, RectangleShape)
                    .drawBehind {
                        // A quarter of the smaller side in the 12dp area gives a 3dp radius, so
                        // the white centre is 6dp wide.
                        drawCircle(color = Color.White, radius = size.minDimension / 4)
                    }
            )

            // Candidate sizes run from 12sp down to 9sp within an 8 to 12sp bound, so long
            // last-moved text stays on one line.
            AutoSizeText(
                text = text,
                color = PrimaryColor,
                fontSizes = persistentListOf(12.sp, 11.sp, 10.sp, 9.sp),
                minFontSize = 8.sp,
                maxFontSize = 12.sp,
                maxLines = 1
            )
        }
    } else {
        // In this fallback, the pulsing circle and the label sit 8dp apart.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showPulsingBackground(modifier = Modifier.size(26.dp))

            // isActive chooses between the two label string resources.
            Text(
                text = stringResource(if (isActive) R.string.animal_label_active else R.string.animal_label_not_active),
                color = AccentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Unpacks AnimalDetails into showAnimalCard's flat parameters, so both list layouts can render an
 * item from a single value.
 */
@Composable
fun showAnimalDetailsCard(animalDetails: AnimalDetails, modifier: Modifier, onTrackNowClick: (Any?) -> Unit) {
    showAnimalCard(
        animalId = animalDetails.id,
        animalSpecies = animalDetails.species,
        photoUrl = animalDetails.imageUrl,
        animalName = animalDetails.name,
        isLive = animalDetails.isLive,
        lastMovedText = animalDetails.lastMovedText,
        isTracked = animalDetails.isTracked,
        trackingProgress = animalDetails.trackingProgress,
        isActive = animalDetails.isActive,
        modifier = modifier,
        onTrackNowClick = onTrackNowClick
    )
}

@Composable
fun showAnimalCard(
    animalId: String,
    animalSpecies: AnimalSpecies,
    photoUrl: String?,
    animalName: String,
    isLive: Boolean,
    lastMovedText: String?,
    isTracked: Boolean,
    trackingProgress: Int,
    isActive: Boolean,
    modifier: Modifier,
    onTrackNowClick: (Any?) -> Unit
) {
    // The clip comes before the background, so the fill follows CardShape. Live animals get a 3dp
    // accent border in the same shape. There is no bottom padding, so the chip sits against the
    // card's lower edge.
    Column(
        modifier = modifier
            .clip(CardShape)
            .background(CardBackgroundColor, RectangleShape)
            .then(if (isLive) Modifier.border(3.dp, AccentColor, CardShape) else Modifier)
            .padding(start = 10.dp, top = 15.dp, end = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            // The border is applied before the clip, so the 3dp tracked ring is not cut by the
            // circular clip. The image sits over a 25% alpha tint of PrimaryColor.
            ProfileImage(
                photoUrl,
                -1,
                speciesImageRes(animalSpecies),
                (if (isTracked) Modifier.border(3.dp, PrimaryColor, CircleShape) else Modifier)
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(PrimaryColor.copy(alpha = 0.25f), RectangleShape)
            )

            // The indicator shares the Box with the image and is also sized 80dp, so it overlays
            // the photo only for tracked animals.
            if (isTracked) {
                TrackingIndicator(trackingProgress, 80.dp, 0f)
            }
        }

        Spacer(modifier = Modifier.height(5.dp))

        // Names shorter than 10 characters use a fixed 22sp. "Truffle" has 7 and stays at 22sp,
        // while a 10-character name switches to AutoSizeText between 10 and 22sp. Both paths
        // ellipsize to one line.
        if (animalName.length < 10) {
            Text(
                text = animalName,
                modifier = Modifier.padding(horizontal = 10.dp),
                color = PrimaryColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            AutoSizeText(
                text = animalName,
                modifier = Modifier.padding(horizontal = 10.dp),
                color = PrimaryColor,
                minFontSize = 10.sp,
                maxFontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // isLive is passed as showPlaceholder, so live animals always get the active or not-active
        // label instead of their last-moved text.
        showStatusLabel(isLive, lastMovedText, isActive, modifier = Modifier.fillMaxWidth())

        Spacer(modifier = Modifier.height(6.dp))

        // When tracked, the text alpha drops to 0, which hides the label but keeps the chip's
        // layout, and the background switches to PrimaryColor. The click sends a Triple of id,
        // name and species typed as Any?, so receivers must cast it back.
        AnimalChip(
            text = stringResource(R.string.my_petscollection_unlock),
            species = animalSpecies,
            isTracked = isTracked,
            textColor = AccentColor.copy(alpha = if (isTracked) 0f else 1f),
            backgroundColor = if (isTracked) PrimaryColor else CardBackgroundColor,
            modifier = Modifier.fillMaxWidth().height(33.dp),
            onClick = { onTrackNowClick(Triple(animalId, animalName, animalSpecies)) }
        )
    }
}

@Composable
fun ShowCollectedAnimalsList(
    species: AnimalSpecies,
    collectedAnimals: ImmutableList<AnimalDetails>,
    collectedCount: Int,
    style: SpeciesStyle,
    placeHolderData: ScrollStateHolder,
    modifier: Modifier,
    onTrackNowClick: (Any?) -> Unit,
    onShopNowClick: () -> Unit,
) {
    // Animal cards and the shop card share a 164dp width and fill the row's 212dp height.
    val cardModifier = Modifier.fillMaxHeight().width(164.dp)

    Column(
        modifier = modifier
    ) {
        AnimalCard(species, collectedCount, HeaderModifier)

        Spacer(modifier = Modifier.height(14.dp))

        val rowModifier = Modifier.fillMaxWidth().height(212.dp)
        // The state's type decides the layout: a ScrollState composes every card eagerly, and
        // anything else is cast to LazyListState. Any other type fails that cast with a
        // ClassCastException.
        val result = placeHolderData.state
        if (result is ScrollState) {
            Row(
                modifier = rowModifier.horizontalScroll(result),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // The 11dp spacer plus the 15dp item spacing gives a 26dp leading inset, matching
                // the LazyRow's 26dp content padding, so both layouts line up.
                Spacer(modifier = Modifier.width(11.dp))

                for (i in collectedAnimals.indices) {
                    val animalState = collectedAnimals[i]
                    // Keying by id lets each card's composition state follow its animal when the
                    // list changes order.
                    key(animalState.id) {
                        showAnimalDetailsCard(
                            animalState,
                            modifier = cardModifier,
                            onTrackNowClick = onTrackNowClick
                        )
                    }
                }

                // The shop card is keyed by the species name with a prefix, so its key stays
                // separate from the animal id keys in the same row.
                key("placeholder_" + species.name) {
                    ShopItemCard(
                        cardModifier,
                        style.placeholderResId,
                        stringResource(R.string.link_gocollect_text),
                        onShopNowClick
                    )
                }

                // Mirrors the leading spacer, giving 26dp at the trailing end as well.
                Spacer(modifier = Modifier.width(11.dp))
            }
        } else {
            val listState = result as LazyListState
            LazyRow(
                modifier = rowModifier,
                state = listState,
                contentPadding = PaddingValues(horizontal = 26.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // LazyRow requires unique keys, so two animals with the same id would fail at
                // runtime instead of rendering.
                items(collectedAnimals, key = { it.id }) { animalState ->
                    showAnimalDetailsCard(
                        animalState,
                        modifier = cardModifier,
                        onTrackNowClick = onTrackNowClick
                    )
                }

                // The shop card is always the final item, after every collected animal.
                item(key = "placeholder_" + species.name) {
                    ShopItemCard(
                        cardModifier,
                        style.placeholderResId,
                        stringResource(R.string.link_gocollect_text),
                        onShopNowClick
                    )
                }
            }
        }
    }
}

@Composable
fun showPulsingBackground(modifier: Modifier) {
    // The transition runs for as long as this composable stays in composition.
    val infiniteTransition = rememberInfiniteTransition(label = "pulsation")
    // Progress rises from 0 to 1 over 2000ms, then Restart jumps it straight back to 0 instead of
    // reversing.
    val pulseProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Restart
        ),
        label = "pulsation_radius"
    )

    Spacer(
        modifier = modifier.drawBehind {
            // With the 26dp size the caller passes, maxRadius is 13dp. At progress 0.5 the circle
            // is 6.5dp at alpha 0.5, and at 1 it is 13dp at alpha 0, so it grows while fading out.
            val maxRadius = size.minDimension / 2
            val currentRadius = maxRadius * pulseProgress
            val alpha = 1f - pulseProgress

            drawCircle(
                color = AccentColor,
                radius = currentRadius,
                center = center,
                alpha = alpha
            )
        }
    )
}

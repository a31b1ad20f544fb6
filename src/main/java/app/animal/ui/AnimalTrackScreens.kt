/*
 * Shows an animal's track screen as a two-item list: a card whose canvas draws images and an
 * animated trail, and a row of actions below it. Layout reports up to seven on-screen positions
 * into a shared list. A one-off load coroutine fetches the images, then builds the trail from
 * those positions and keeps updating the trail state. The card reads the images, trail and
 * positions through remembered lambdas.
 */
package app.animal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import animal.Animal
import kind.AnimalKind
import layout.AppModifiers
import theme.AppColors

val trackBackground: Modifier = AppModifiers.base.background(AppColors.background, RectangleShape)

@Composable
fun AnimalTrackScreens(
    animal: Animal,
    kind: AnimalKind?,
    onTapTrack: () -> Unit,
    onTapVisitPartner: (Animal) -> Unit,
    onTapUnfollow: (Animal) -> Unit
) {
    // This is a plain list, not Compose state, so writes to it cause no recomposition. Its seven
    // slots are filled by the canvas through onPositioned, and the same instance is handed to
    // TrackLoadCoroutine, which reads it after loading.
    val positions = remember {
        mutableListOf(
            Offset.Zero, Offset.Zero, Offset.Zero, Offset.Zero,
            Offset.Zero, Offset.Zero, Offset.Zero
        )
    }
    val context = LocalContext.current
    val images = remember { mutableStateOf<AnimalImages?>(null) }
    val trail = remember { mutableStateOf<List<AnimalPoint>>(emptyList()) }
    // Keyed on Unit, the load runs once while this composable stays in composition and is
    // cancelled when it leaves; its scope is passed on for the animation.
    LaunchedEffect(Unit) {
        TrackLoadCoroutine(animal, images, context, positions, trail).invoke(this)
    }
    // Starts false and turns true on the first onPositioned call, whatever index it reports; from
    // then on the card gets showTrack true.
    val positionsReady = remember { mutableStateOf(false) }
    // Remembered lambdas keep the same instances across recompositions, and reading state inside
    // them moves the read to wherever the card calls them.
    val getPositions = remember { { positions } }
    val getImages = remember { { images.value } }
    val getTrail = remember { { trail.value } }
    // An index outside 0..6 would throw, since the list has exactly seven slots.
    val onPositioned = remember {
        { index: Int, offset: Offset ->
            positions[index] = offset
            positionsReady.value = true
        }
    }
    val listState = rememberLazyListState()
    LazyColumn(modifier = AppModifiers.list, state = listState) {
        item {
            AnimalTrackCard(
                animal = animal,
                kind = kind,
                positions = getPositions,
                images = getImages,
                trail = getTrail,
                modifier = trackBackground,
                showTrack = positionsReady.value,
                onPositioned = onPositioned
            )
        }
        item {
            AnimalTrackActions(animal, kind, onTapTrack, onTapVisitPartner, onTapUnfollow)
        }
    }
}

/**
 * Layers the canvas across the whole card, with the kind badge pinned top-end and the name
 * top-start; a null kind is passed through as is.
 */
@Composable
fun AnimalTrackCard(
    animal: Animal,
    kind: AnimalKind?,
    positions: () -> List<Offset>,
    images: () -> AnimalImages?,
    trail: () -> List<AnimalPoint>,
    modifier: Modifier,
    showTrack: Boolean,
    onPositioned: (Int, Offset) -> Unit
) {
    val context = LocalContext.current
    ConstraintLayout(modifier = modifier) {
        val (trackRef, kindRef, nameRef) = createRefs()
        AnimalTrackCanvas(
            context = context,
            animal = animal,
            positions = positions,
            images = images,
            trail = trail,
            showTrack = showTrack,
            onPositioned = onPositioned,
            modifier = Modifier.constrainAs(trackRef, ConstraintBlock.fillParent)
        )
        AnimalKindBadge(kind, Modifier.constrainAs(kindRef, ConstraintBlock.topEndCorner))
        AnimalName(animal, Modifier.constrainAs(nameRef, ConstraintBlock.topStartCorner))
    }
}

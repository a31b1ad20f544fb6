/*
 * Renders the collection screen from the view model's UI state: a spinner that fades in after a
 * delay while loading, otherwise a pull-to-refresh box holding either a fading-in empty message or
 * a scrolling list of species rows. CollectionScreen collects the state flow and runs a full
 * reload once when it enters composition. On a pull, it asks the view model to refresh, waits
 * refreshInterval, then ends the indicator. ContentBody joins the list's scrolling to the
 * pull-to-refresh state through nested scroll. Each row is an AnimalCard: collected groups come
 * first with their counts, then uncollected species with a zero count that pass the tapped species
 * to onTrackNowClick.
 */
package app.animal6

import androidx.collection.MutableIntSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.CallbackDispatcher
import animal.AnimalSpecies
import app.species.image.SpeciesImage
import app.theme.ContentColor
import app.theme.HighlightColor
import app.theme.InactiveColor
import app.ui.BaseScreenModifier
import app.ui.screenModifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionScreen(
    viewModel: AnimalViewModel,
    modifier: Modifier,
    listState: LazyListState,
    dispatcher: CallbackDispatcher,
    onTrackNowClick: (AnimalSpecies) -> Unit,
    onBackButtonClick: () -> Unit,
) {
    // Each emission recomposes the screen, and the when below switches between the Loading object
    // and a Content value.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val pullToRefreshState = rememberPullToRefreshState()

    // Keyed on isRefreshing, so the effect restarts whenever the pull state flips. Only the true
    // case does work: it calls refresh(true), keeps the indicator up for refreshInterval (600 ms),
    // then calls endRefresh. That makes isRefreshing false and relaunches this effect, which then
    // does nothing.
    LaunchedEffect(pullToRefreshState.isRefreshing) {
        if (pullToRefreshState.isRefreshing) {
            viewModel.refresh(true)
            delay(refreshInterval)
            pullToRefreshState.endRefresh()
        }
    }

    // Keyed on Unit, so reloadAll runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.reloadAll()
    }

    // Binding to content smart-casts it, so the Content fields can be read in the second branch.
    when (val content = uiState) {
        Loading -> LoadingIndicator(modifier)
        is Content -> {
            ContentBody(
                pullToRefreshState = pullToRefreshState,
                listState = listState,
                collectedAnimals = content.collectedAnimals,
                uncollectedSpecies = content.uncollectedSpecies,
                isEmpty = content.isEmpty,
                modifier = modifier,
                dispatcher = dispatcher,
                onTrackNowClick = onTrackNowClick,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentBody(
    pullToRefreshState: PullToRefreshState,
    listState: LazyListState,
    collectedAnimals: ImmutableList<CollectedAnimalGroup>,
    uncollectedSpecies: ImmutableList<AnimalSpecies>,
    isEmpty: Boolean,
    modifier: Modifier = Modifier,
    dispatcher: (Animal) -> Unit,
    onTrackNowClick: (AnimalSpecies) -> Unit,
) {
    // Remembered without keys, so the nested scroll connection of the first pullToRefreshState is
    // captured once. Callers must keep passing the same state instance.
    val nestedScrollModifier = remember {
        BaseScreenModifier.nestedScroll(pullToRefreshState.nestedScrollConnection)
    }
    // Nested scroll on this Box lets drag that the list does not use, at its top, pull the
    // indicator down. The Box also stacks the indicator over the list or message.
    Box(modifier = nestedScrollModifier) {
        if (isEmpty) {
            // The empty message uses BaseScreenModifier rather than the caller's modifier, so it
            // fills the screen on its own.
            EmptyMessage(modifier = BaseScreenModifier)
        } else {
            AnimalGrid(
                listState = listState,
                collectedAnimals = collectedAnimals,
                uncollectedSpecies = uncollectedSpecies,
                modifier = modifier,
                dispatcher = dispatcher,
                onTrackNowClick = onTrackNowClick,
            )
        }
        // Placed after the content so it draws on top, 64dp below the top center, with a
        // transparent container and only the colored indicator visible.
        PullToRefreshContainer(
            state = pullToRefreshState,
            modifier = Modifier
                .padding(top = 64.dp)
                .align(Alignment.TopCenter),
            indicator = { state -> PullToRefreshDefaults.Indicator(state = state, color = ContentColor) },
            containerColor = Color.Transparent,
        )
    }
}

@Composable
fun AnimalGrid(
    listState: LazyListState,
    collectedAnimals: ImmutableList<CollectedAnimalGroup>,
    uncollectedSpecies: ImmutableList<AnimalSpecies>,
    modifier: Modifier,
    dispatcher: (Animal) -> Unit,
    onTrackNowClick: (AnimalSpecies) -> Unit,
) {
    val density = LocalDensity.current
    // Status and navigation bar insets are read in pixels and converted to dp so the list padding
    // below can clear the system bars.
    val topInset = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    // One scroll state per collected group: fewer than five animals get a ScrollState, more a LazyListState
    val scrollStates = remember(collectedAnimals) {
        // Rebuilt only when collectedAnimals changes. The threshold is strict: for example, group
        // sizes 3, 5 and 7 give ScrollState, LazyListState and LazyListState.
        buildList<ScrollableState> {
            for (index in 0 until collectedAnimals.size) {
                if (collectedAnimals[index].animals.size < 5) {
                    add(ScrollState(0))
                } else {
                    add(LazyListState(0, 0))
                }
            }
        }
    }
    val indexSet = remember { MutableIntSet() }
    // derivedStateOf means readers recompose only when the first visible index changes, not on
    // every scrolled pixel.
    val firstVisibleItem = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    // drawWithContent only redraws the content unchanged. Top padding is the status bar inset plus
    // 80dp, so a 24dp status bar gives 104dp. The bottom padding is the navigation inset plus
    // 100dp, and rows are spaced 28dp apart.
    LazyColumn(
        modifier = modifier.drawWithContent { drawContent() },
        state = listState,
        contentPadding = PaddingValues(top = topInset + 80.dp, bottom = bottomInset + 100.dp),
        verticalArrangement = Arrangement.spacedBy(28.dp),
    ) {
        // Collected groups come first, in list order, each showing how many animals the group
        // holds.
        items(collectedAnimals) { group ->
            AnimalCard(
                species = group.species,
                count = group.animals.size,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Uncollected species follow with a count of 0, so they render as inactive. Only these
        // rows are clickable.
        items(uncollectedSpecies) { species ->
            AnimalCard(
                species = species,
                count = 0,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTrackNowClick(species) },
            )
        }
    }
}

@Composable
fun EmptyMessage(modifier: Modifier) {
    // The 25dp horizontal padding keeps the centered, possibly wrapping text away from the screen
    // edges.
    Box(
        modifier = modifier
            .screenModifier()
            .padding(horizontal = 25.dp),
        contentAlignment = Alignment.Center
    ) {
        // Previews show the message at once; at runtime it fades in after a delay
        if (LocalInspectionMode.current) {
            Text(
                text = stringResource(2131951655),
                color = ContentColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        } else {
            // A transition state that starts false with target true makes AnimatedVisibility run
            // its enter animation on first composition. remember stops it from restarting on
            // recomposition, so the message fades in over 150 ms after a 1000 ms delay.
            val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
            AnimatedVisibility(
                visibleState = visibleState,
                enter = fadeIn(animationSpec = tween(durationMillis = 150, delayMillis = 1000)),
            ) {
                Text(
                    text = stringResource(2131951655),
                    color = ContentColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(
        modifier = modifier.screenModifier(),
        contentAlignment = Alignment.Center
    ) {
        // Same pattern with a 500 ms delay. If the state turns to Content within half a second,
        // this Box leaves composition before the spinner becomes visible.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(animationSpec = tween(durationMillis = 150, delayMillis = 500)),
        ) {
            CircularProgressIndicator(color = ContentColor)
        }
    }
}

@Composable
fun AnimalCard(
    species: AnimalSpecies,
    count: Int,
    modifier: Modifier,
) {
    // A zero count marks the species as uncollected, which chooses the circle background and dims
    // the count text.
    val isCollected = count > 0
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping comes before border and background so both follow the circle. Padding comes
        // last, insetting the image 4dp inside the 41dp circle.
        SpeciesImage(
            species,
            Modifier
                .size(41.dp)
                .clip(CircleShape)
                .border(2.dp, ContentColor, CircleShape)
                .background(if (isCollected) HighlightColor else InactiveColor)
                .padding(4.dp),
        )
        // When pluralName is null, the label falls back to the species name with "s" appended.
        Text(
            text = species.pluralName ?: "${species.name}s",
            modifier = Modifier.padding(start = 15.dp),
            color = ContentColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The weighted spacer takes the remaining width, pushing the count text to the right edge
        // of the row.
        Spacer(Modifier.weight(1f))
        // The count is formatted into a string resource. Zero counts are drawn at half alpha.
        Text(
            text = stringResource(2131952112, count.toString()),
            color = if (isCollected) ContentColor else ContentColor.copy(alpha = 0.5f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Also sets how long the pull-to-refresh indicator stays visible after each refresh call.
 */
val refreshInterval: Duration = 600.milliseconds

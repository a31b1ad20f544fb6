/*
 * Composes the animal map screen as a stack of layers in one Box: a blurred backdrop, an optional
 * animals list, a fading overlay, a map-styles tutorial host and a back handler. All state holders
 * come in from outside. The class reads some of them and forwards the rest by position to
 * MapOverlayContent. User events are routed to view-model methods. The selected tab in
 * animalsListState decides both whether the list is drawn and whether back presses are
 * intercepted.
 */
package app.animal

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import animal.Animal
import animal.AnimalSpecies
import animation.expand.ExpandState
import app.feature2.ActionRunnable
import app.animal.ui.AnimalSelectionState
import app.animal.ui.AnimalViewModel
import app.animal.ui.AnimalsListContent
import app.animal.ui.BlurContainer
import app.prompt.BlurState
import app.animal.ui.FullScreenModifier
import app.animal.ui.MapStylesTutorialHost
import app.animal.ui.OverlayBackground
import app.animal.ui.TutorialLauncher
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Arguments are forwarded to MapOverlayContent by position, not by name, so mapState fills its
 * redemptionCardState and later fields shift the same way; reordering either parameter list
 * changes what the overlay receives.
 */
class AnimalsMapScreen(
    private val mapRepository: BlurState,
    private val viewModel: AnimalMapViewModel,
    private val mapSettings: AnimalViewModel,
    private val navigator: AnimalSelectionState,
    private val mapStyleSettings: (String) -> Unit,
    private val tutorialLauncher: TutorialLauncher,
    private val onBackHandler: @Composable () -> Unit,
    private val animalsListState: MutableState<AnimalMapUiState>,
    private val mapState: MutableState<Boolean>,
    private val sheetState: ExpandState,
    private val mapStyleProvider: ActionRunnable,
    private val mapStyleState: MutableState<OverlayMode>,
    private val markersState: MutableState<ImmutableList<Animal>>,
    private val trackedState: MutableState<ImmutableList<Animal>>,
    private val redemptionState: MutableState<MapScreenData>,
    private val scrollState: State<Animal?>,
    private val tutorialState: MutableState<AnimalSpecies?>,
    private val detailsState: MutableState<MarkersUiState>,
    private val unseenUpdatesState: MutableState<Boolean>,
    private val coroutineContext: CoroutineScope
) {

    @Composable
    fun Content(padding: PaddingValues) {
        val modifier = FullScreenModifier
        // Box draws children in declaration order, so the list covers the blur, and the overlay
        // and tutorial host sit above both.
        Box(modifier = modifier) {
            BlurContainer(modifier, mapRepository) { onBackHandler() }
            // Reading animalsListState.value here subscribes this composition to it, so switching
            // tabs adds or removes the list on recomposition.
            if (animalsListState.value.selectedTab == MapScreenTab.AnimalsList) {
                // The list is drawn over the overlay color at 70% alpha, and its track-now and
                // back actions go straight to the view model.
                AnimalsListContent(
                    mapSettings,
                    modifier.background(OverlayBackground.copy(alpha = 0.7f)),
                    navigator,
                    mapStyleSettings,
                    viewModel::onAnimalsListTrackNowButtonClick,
                    viewModel::onBackPressed,
                )
            }
            // With this spec the overlay starts fading in 1000 ms after becoming visible and is
            // fully shown at 1500 ms; hiding uses AnimatedVisibility's default exit.
            AnimatedVisibility(
                visible = viewModel.isOverlayVisible.value,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 1000,
                        easing = LinearOutSlowInEasing
                    )
                ),
            ) {
                // Content is an extension on AnimatedVisibilityScope declared inside
                // MapOverlayContent, so it needs both receivers: this instance via with, and the
                // scope from AnimatedVisibility's content block.
                with(
                    MapOverlayContent(
                        mapState,
                        viewModel,
                        sheetState,
                        mapStyleSettings,
                        mapStyleProvider,
                        animalsListState,
                        mapStyleState,
                        markersState,
                        trackedState,
                        redemptionState,
                        scrollState,
                        tutorialState,
                        detailsState,
                        unseenUpdatesState,
                        coroutineContext,
                    )
                ) {
                    Content()
                }
            }
            // Once the tutorial finishes, its completion flag and tutorialLauncher are passed to
            // the view model together.
            MapStylesTutorialHost(viewModel::startMapStylesTutorial) { completed ->
                viewModel.onMapStylesTutorialCompleted(completed, tutorialLauncher)
            }
            // Back presses are intercepted only while the animals list tab is selected; on other
            // tabs this handler is disabled and back falls through to other handlers.
            BackHandler(
                enabled = animalsListState.value.selectedTab == MapScreenTab.AnimalsList,
                onBack = viewModel::onBackPressed,
            )
        }
    }
}

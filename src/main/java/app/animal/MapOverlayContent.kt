/*
 * Builds the map overlay header by reading each state holder's current value and passing it, with
 * view-model callbacks, to MapScreenHeader in one positional call. Because the values are read
 * during composition, a change in any of them recomposes the header. The only writes made here are
 * setting redemptionCardState to false from one header callback and expanding the sheet in
 * coroutineContext. Content must run inside an AnimatedVisibility content block, because it needs
 * that scope as its receiver.
 */
package app.animal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import animal.Animal
import animal.AnimalSpecies
import animation.expand.ExpandState
import animation.expand.SheetValue
import app.feature2.ActionRunnable
import app.animal.ui.MapScreenHeader
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of the map screen's animated overlay. */
class MapOverlayContent(
    private val redemptionCardState: MutableState<Boolean>,
    private val viewModel: AnimalMapViewModel,
    private val sheetState: ExpandState,
    private val onRedemptionCompleteHandler: (String) -> Unit,
    private val mapStyleProvider: ActionRunnable,
    private val animalsListState: MutableState<AnimalMapUiState>,
    private val trackedAnimalsState: MutableState<OverlayMode>,
    private val speciesState: MutableState<ImmutableList<Animal>>,
    private val unseenUpdatesState: MutableState<ImmutableList<Animal>>,
    private val mapScreenState: MutableState<MapScreenData>,
    private val tutorialState: State<Animal?>,
    private val mapStyleState: MutableState<AnimalSpecies?>,
    private val markersState: MutableState<MarkersUiState>,
    private val redemptionVisibleState: MutableState<Boolean>,
    private val coroutineContext: CoroutineScope,
) {

    /**
     * All header arguments are positional, so their order must match MapScreenHeader's parameter
     * list exactly.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val dp = DensityUtil.dp
        // The unseen-updates count is a bound reference to the state object current at
        // composition. It keeps reading that object, not a later replacement, until this code
        // recomposes.
        MapScreenHeader(
            animalsListState.value.headerType,
            { redemptionCardState.value = false },
            animalsListState.value.selectedTab,
            animalsListState.value::unseenUpdatesCount,
            animalsListState.value.showSpeciesSelection,
            trackedAnimalsState.value,
            speciesState.value,
            unseenUpdatesState.value,
            mapScreenState.value,
            tutorialState.value,
            mapStyleState.value,
            markersState.value,
            redemptionVisibleState.value,
            // Loading is only shown while the sheet is not fully expanded
            viewModel.isFavoriteLoading.value && sheetState.currentValue != SheetValue.Expanded,
            animalsListState.value.animalDetailsState,
            viewModel::onRedemptionCompleted,
            viewModel::onDismissRedemptionCard,
            viewModel::updateAnimalSpecies,
            { onRedemptionCompleteHandler(it) },
            remember { { viewModel.onLocationButtonClick() } },
            { viewModel.onMapStyleButtonClick(mapStyleProvider) },
            viewModel::onGlobalMapButtonClick,
            viewModel::onAnimalsListButtonClick,
            viewModel::onTapRetryFetchAnimalDetails,
            viewModel.isAnimalLoading.value,
            viewModel::changeMapStyleModalVisibility,
            remember {
                {
                    // Expansion runs asynchronously in coroutineContext. Because the lambda is
                    // remembered without keys, it keeps the sheetState and scope captured on first
                    // composition.
                    coroutineContext.launch { sheetState.expand() }
                    // This is called right after the launch returns, so the view model is notified
                    // before the expand animation has finished.
                    viewModel.onSheetExpanded()
                }
            },
        )
    }
}

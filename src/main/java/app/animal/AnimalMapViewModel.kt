/*
 * Keeps the state of an animal map screen and moves it between the globe, an animals list and one
 * selected animal. Public calls such as selectAnimal, focusAnimalFromList and navigateBack rewrite
 * screenState through copy-based updates and switch the map through setMapMode, which adds
 * analytics and, for the path mode, launches a review coroutine. Opening an animal runs openAnimal
 * and then updateSelectedAnimal, which prefers cached details, matches species against the animals
 * list and publishes the result to selectedAnimal and the markers. The isGlobalView flag decides
 * whether redemption visibility is derived from tracking status or left as it was.
 */
package app.animal

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.animal7.GetAnimalCall
import app.animal7.PartnerViewModel
import app.badges.Navigator
import app.billing.RatingRequest
import app.billing.onFailure
import app.billing.onSuccess
import app.species.image.AppStateHolder
import app.species.image.ModalViewModel
import app.species.image.NavbarVisibilityManager
import app.common.withMatchingSpecies
import app.feature.VipFlowManager
import app.map.MapViewModel
import app.mapping.toAnimal
import auth.UserService
import animal.Animal
import animal.AnimalSpecies
import animal.AnimalStatus
import animal.LocationRecord
import inapp.TypedHolder
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import settings.DisplayMode

/**
 * The dependencies are kept as private properties, except navigator, which is only a constructor
 * parameter and is not stored.
 */
class AnimalMapViewModel(
    private val animalService: PartnerViewModel,
    private val userService: UserService,
    private val mapService: MapViewModel,
    private val dialogManager: ModalViewModel,
    private val navbarVisibilityManager: NavbarVisibilityManager,
    private val systemBarsManager: AppStateHolder,
    private val ratingService: RatingRequest,
    private val featureAvailabilityDetector: VipFlowManager,
    navigator: Navigator,
) : ViewModel() {
    /**
     * Cancelled in showAnimalSheet together with selectionJob before a new sheet coroutine starts.
     */
    private var pathJob: Job? = null
    /**
     * Holds the coroutine started by showAnimalSheet, so a pending one from an earlier selection
     * can be cancelled before the next one is launched.
     */
    private var selectionJob: Job? = null

    private var lastRefreshTime = 0L
    private var hasLoadedAnimals = false
    /**
     * Set to true by onStart and not cleared anywhere in this class.
     */
    private var isStarted = false
        private set

    /**
     * The last location of the animal most recently opened through openAnimal.
     */
    private var trackingPath: LocationRecord? = null

    /**
     * Starts on the globe and is written only by setMapMode, so every mode change also runs that
     * method's path-mode side effects.
     */
    private val mapMode = MutableStateFlow(MapMode.Globe)
    val mapModeFlow: StateFlow<MapMode> = mapMode.asStateFlow()
    val mapFlow = mapService.mapState

    val isRefreshing = MutableStateFlow(false)

    /**
     * Null when nothing is selected. Each non-null value written in this class has first been
     * passed through withMatchingSpecies against the current animals list.
     */
    private val selectedAnimal = MutableStateFlow<Animal?>(null)
    val selectedAnimalFlow: StateFlow<Animal?> = selectedAnimal.asStateFlow()

    /**
     * Reset to EMPTY at the start of each loadAnimal, so a failed load does not leave the previous
     * animal's group in place.
     */
    private val selectedSpecies = MutableStateFlow(AnimalGroup.EMPTY)

    private val speciesFilter = MutableStateFlow<AnimalSpecies?>(null)

    val speciesFilterFlow: StateFlow<AnimalSpecies?> = speciesFilter.asStateFlow()

    private val visibleAnimals = MutableStateFlow(persistentListOf<Animal>())
    val visibleAnimalsFlow = visibleAnimals.asStateFlow()
    private val animals = MutableStateFlow(persistentListOf<Animal>())
    val animalsFlow = animals.asStateFlow()

    private val lastError = MutableStateFlow<Throwable?>(null)
    val lastErrorFlow: StateFlow<Throwable?> = lastError.asStateFlow()
    val isTrackingEnabled by mutableStateOf(false)
    val userLocation by mutableStateOf(UserLocationIdle)

    /**
     * Starts on the globe header and content, with species selection shown, idle markers and
     * redemption hidden immediately. Every later change goes through update with copy, so each
     * writer changes only its own fields of the latest value.
     */
    val screenState = MutableStateFlow(
        AnimalMapUiState(
            ScreenHeaderType.GlobalMapHeader,
            screenContent = ScreenContent.GlobalMap,
            showSpeciesSelection = true,
            0,
            previousContent = ScreenContent.GlobalMap,
            markersState = IdleState,
            displayMode = DisplayMode.Imperial,
            redemptionState = RedemptionState.HiddenImmediately,
        ),
    )

    val screenStateFlow: StateFlow<AnimalMapUiState> = screenState.asStateFlow()

    private val pendingNavigation = MutableStateFlow<Any?>(null)

    /**
     * Read by animal id in loadAnimalDetails and updateSelectedAnimal; a hit is shown in place of
     * the animal that was passed in.
     */
    private val animalCache = TypedHolder(9)

    /**
     * True on the globe. focusAnimalFromList sets it to false and the globe branch of navigateBack
     * sets it back to true. While it is false, redemptionState is kept as it was, and
     * trackingEnded depends on the animal and the sheet.
     */
    private var isGlobalView = true

    private val isFavoriteLoading by mutableStateOf(false)
    private val isAnimalLoading by mutableStateOf(false)
    private val speciesSelector = AvailabilityFlow(featureAvailabilityDetector.availability, 1)

    private val isSearching by mutableStateOf(false)

    /**
     * Written only by updateSheetExpansion, and read by updateScreenStateWithAnimal to work out
     * trackingEnded away from the globe.
     */
    private val sheetExpansion = MutableStateFlow(SheetState.NotExpanded)
    val sheetExpansionFlow: StateFlow<SheetState> = sheetExpansion.asStateFlow()

    private val navbarVisibleMutable = MutableStateFlow(true)
    val navbarVisible: StateFlow<Boolean> = navbarVisibilityManager.isNavbarVisible

    val isLocked = mutableStateOf(false)

    private val mapBounds = MutableStateFlow(MapScreenData(persistentListOf(), persistentListOf()))
    val mapBoundsFlow: StateFlow<MapScreenData> = mapBounds.asStateFlow()

    /**
     * Shows cached details first when they exist, then fetches fresh ones. Success replaces the
     * selection through onAnimalDetailsLoaded, and failure turns the markers into an
     * AnimalErrorState. On a cache miss the screen keeps what it showed until the call returns.
     */
    internal suspend fun loadAnimalDetails(animalBasic: Animal) {
        val animalId = animalBasic.id
        // Show cached details right away while the fresh ones are loading
        animalCache.payload[animalId]
            ?.withMatchingSpecies(animals.value)
            ?.let { details ->
                selectedAnimal.value = details
                // On the globe the flag is true only for an Active animal: Active gives true and
                // Stopped gives false. Away from the globe it is always true.
                val trackingEnded = if (isGlobalView) details.trackingStatus == AnimalStatus.Active else true
                val markers = HasDetails(AnimalDetails(details, details.message, trackingEnded))
                screenState.update { s ->
                    s.copy(
                        markersState = markers,
                        redemptionState = if (isGlobalView) visibilityFor(animalBasic) else s.redemptionState,
                    )
                }
            }
        val repository = animalService.repository
        // apiCall is given a mapper that converts the response with toAnimal, so a successful
        // result carries an Animal.
        val result = repository.apiCall(GetAnimalCall(repository, animalId)) { it.toAnimal() }
        result.onSuccess(::onAnimalDetailsLoaded)
        result.onFailure { error -> errorHandler(error, animalBasic) }
    }

    /**
     * Clears the species group before the refresh, so observers see EMPTY while the request runs.
     * Only the success handler writes a new group, so after a failure it stays EMPTY and the error
     * state is shown instead.
     */
    internal suspend fun loadAnimal(animalBasic: Animal) {
        selectedSpecies.value = AnimalGroup.EMPTY
        val result = animalService.refreshAnimalSpecies(animalBasic)
        result.onSuccess { group -> selectedSpecies.value = group }
        result.onFailure { error -> errorHandler(error, animalBasic) }
    }

    /**
     * Species are matched against the animals list as it is when the response arrives, not as it
     * was when the request was made.
     */
    private fun onAnimalDetailsLoaded(animal: Animal) {
        val details = animal.withMatchingSpecies(animals.value)
        selectedAnimal.value = details
        updateScreenStateWithAnimal(details)
    }

    /**
     * Any status other than Active gives Visible. For example, Stopped gives Visible and Active
     * gives HiddenImmediately.
     */
    private fun visibilityFor(animal: Animal) =
        if (animal.trackingStatus != AnimalStatus.Active) RedemptionState.Visible else RedemptionState.HiddenImmediately

    /**
     * Shared by both loaders. The second argument is the whole Animal that was being loaded, and
     * it is stored in the error state together with the throwable.
     */
    private val errorHandler: (Throwable, Animal) -> Unit = { error: Throwable, animalId: Animal ->
        screenState.update { s ->
            s.copy(
                markersState = AnimalErrorState(animalId, error),
                redemptionState = RedemptionState.Hidden,
            )
        }
    }

    private fun returnToGlobe() {
        // Acts only when the animals list is showing; from any other content it changes nothing.
        if (screenState.value.screenContent == ScreenContent.AnimalsList) {
            screenState.update {
                it.copy(
                    headerType = ScreenHeaderType.GlobalMapHeader,
                    screenContent = ScreenContent.GlobalMap,
                    showSpeciesSelection = true,
                )
            }
            setMapMode(MapMode.Globe)
        }
    }

    /**
     * Shows the passed animal at once with trackingEnded set to true and redemption Hidden, and
     * then opens it with a path and its card.
     */
    fun focusAnimalFromList(animal: Animal) {
        screenState.update {
            it.copy(
                markersState = HasDetails(AnimalDetails(animal, animal.message, true)),
                redemptionState = RedemptionState.Hidden,
            )
        }
        // Must come before openAnimal so that openAnimal and updateScreenStateWithAnimal keep the
        // Hidden redemption state instead of deriving it from the tracking status.
        isGlobalView = false
        openAnimal(animal, ScreenContent.GlobalMap, true, true)
    }

    private fun openAnimal(
        animal: Animal,
        screen: ScreenContent,
        withPath: Boolean,
        showAnimalCard: Boolean,
    ) {
        val type = ScreenHeaderType.AnimalTrackingHeader
        trackingPath = animal.lastLocation
        // An animal that is not Active always gets its card; an Active one gets it only when
        // showAnimalCard is true.
        if (animal.trackingStatus != AnimalStatus.Active) {
            updateSelectedAnimal(animal, true)
        } else {
            updateSelectedAnimal(animal, showAnimalCard)
        }

        // Without a path the map zooms. With a path, a Stopped animal zooms when coming from the
        // globe or the list and shows its path otherwise, and every other status shows the path.
        // For example, Stopped while the mode is already AnimalPath stays on AnimalPath.
        val path = if (!withPath) MapMode.Zoom else {
            if (animal.trackingStatus == AnimalStatus.Stopped) {
                if (mapMode.value == MapMode.Globe || mapMode.value == MapMode.AnimalsList) MapMode.Zoom else MapMode.AnimalPath
            } else {
                MapMode.AnimalPath
            }
        }
        // Runs after updateSelectedAnimal has written selectedAnimal, so the AnimalPinSelected
        // event reports the animal that was just opened.
        setMapMode(path)
        // previousContent records where the user came from; navigateBack later reads it to decide
        // where to return.
        screenState.update {
            it.copy(
                headerType = type,
                previousContent = screen,
                redemptionState = if (isGlobalView) visibilityFor(animal) else it.redemptionState,
            )
        }
    }

    fun selectAnimal(animal: Animal, showAnimalCard: Boolean) {
        val state = screenState.value

        // While redemption is Visible, the selection takes the list-focus route, which also leaves
        // the globe view.
        if (state.redemptionState == RedemptionState.Visible) {
            focusAnimalFromList(animal)
        } else {
            openAnimal(
                animal = animal,
                screen = ScreenContent.GlobalMap,
                withPath = true,
                showAnimalCard = showAnimalCard,
            )
        }
    }

    fun navigateBack() {
        // Anything other than AnimalsList returns to the globe.
        val previous = screenState.value.previousContent
        if (previous == ScreenContent.AnimalsList) {
            screenState.update {
                it.copy(
                    headerType = ScreenHeaderType.AnimalsListHeader,
                    screenContent = ScreenContent.AnimalsList,
                    showSpeciesSelection = false,
                    markersState = IdleState,
                    redemptionState = RedemptionState.HiddenImmediately,
                )
            }
            // The list branch leaves isGlobalView as it is; only the globe branch below sets it to
            // true.
            selectedAnimal.value = null

            setMapMode(MapMode.AnimalsList)
        } else {
            screenState.update {
                it.copy(
                    headerType = ScreenHeaderType.GlobalMapHeader,
                    screenContent = ScreenContent.GlobalMap,
                    showSpeciesSelection = true,
                    markersState = IdleState,
                    redemptionState = RedemptionState.HiddenImmediately,
                )
            }
            selectedAnimal.value = null
            isGlobalView = true
            setMapMode(MapMode.Globe)
        }
    }

    fun onStart() {
        lastError.value = null
        isStarted = true
        // Launched in viewModelScope, so it ends when the view model is cleared. Each call to
        // onStart launches another job.
        viewModelScope.launch { RefreshAnimalsJob(this@AnimalMapViewModel).run() }
    }

    fun setLocked(locked: Boolean) {
        isLocked.value = locked
    }

    private fun showAnimalSheet(animal: Animal) {
        // Markers switch to ViewportChange at once, before the delayed coroutine for this animal
        // starts.
        screenState.update { it.copy(markersState = ViewportChange(animal)) }
        pathJob?.cancel()
        selectionJob?.cancel()
        selectionJob = viewModelScope.launch { DelayedLaunchCoroutine(this@AnimalMapViewModel, animal).run() }
    }

    fun updateSheetExpansion(state: SheetState) {
        Logger2.debug("Update is animal sheet expanded: " + state)
        // The flow is written only when the value changes.
        if (sheetExpansion.value != state) {
            sheetExpansion.value = state
        }

        // The card-opened event is logged on every call with an expanded state, even when that
        // state repeats, and only when an animal is selected.
        if (state != SheetState.NotExpanded) {
            selectedAnimal.value?.let { animal ->
                val b = Bundle().apply {
                    putString("animal_id", animal.id)
                    putString("animal_name", animal.name)
                    putString("animal_species", animal.animalSpecies.name)
                    // The VIP flag is sent as the string TRUE or FALSE rather than as a boolean.
                    putString("is_vip", if (animal.isVip) "TRUE" else "FALSE")
                }
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.AnimalCardOpened, b)
            }
        }
    }

    fun setSpeciesFilter(animalSpecies: AnimalSpecies) {
        // The parameter is not nullable, so once a filter is set it cannot be cleared through this
        // method.
        if (animalSpecies != speciesFilter.value) speciesFilter.value = animalSpecies
    }

    private fun updateScreenStateWithAnimal(animal: Animal) {
        // Away from the globe, trackingEnded is false only for an Active animal whose sheet is
        // NotExpanded. For example, Active with an expanded sheet gives true, and a Stopped animal
        // gives true. On the globe it is always true.
        val trackingEnded = if (!isGlobalView) {
            !(animal.trackingStatus == AnimalStatus.Active &&
                    sheetExpansion.value == SheetState.NotExpanded)
        } else {
            true
        }
        val animalDetails = AnimalDetails(
            animal = animal,
            path = animal.message,
            trackingEnded = trackingEnded,
        )
        Logger2.debug("AnimalViewModel.updateScreenStateWithAnimal: animal Followers: " + animal.followers)
        screenState.update { state ->
            state.copy(
                markersState = HasDetails(animalDetails),
                redemptionState = if (isGlobalView) visibilityFor(animal) else state.redemptionState,
            )
        }
    }

    /**
     * A cached entry for the id takes the place of the passed animal, and in both cases species
     * are matched before the value is published. A null animal clears the selection and resets the
     * markers and redemption state.
     */
    private fun updateSelectedAnimal(animal: Animal?, showAnimalCard: Boolean) {
        if (animal != null) {
            val id = animal.id
            animalCache.payload[id]
                ?.let { details ->
                    val details_matchingSpecies = details.withMatchingSpecies(animals.value)
                    selectedAnimal.value = details_matchingSpecies
                    Logger2.debug("AnimalViewModel.updateSelectedAnimal.cachedDetails: animal Followers: " + details_matchingSpecies.followers)
                    updateScreenStateWithAnimal(details_matchingSpecies)
                }
                ?: run {
                    val animalMatchingSpecies = animal.withMatchingSpecies(animals.value)
                    selectedAnimal.value = animalMatchingSpecies
                    Logger2.debug("AnimalViewModel.updateSelectedAnimal.NoCachedDetails: animal Followers: " + animalMatchingSpecies.followers)
                    updateScreenStateWithAnimal(animalMatchingSpecies)
                }

            // Logs at most one event, and a pending redemption takes precedence over a Stopped
            // status.
            if (animal.hasRedemptionPending) {
                val b = Bundle().apply {
                    putString("animal_id", id)
                    putString("animal_name", animal.name)
                    putString("animal_species", animal.animalSpecies.name)
                }
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.RedemptionDisplayed, b)
            } else if (animal.trackingStatus == AnimalStatus.Stopped) {
                val b = Bundle().apply {
                    putString("animal_id", id)
                    putString("animal_name", animal.name)
                    putString("animal_species", animal.animalSpecies.name)
                }
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.AnimalTrackingStoppedDisplayed, b)
            }
        } else {
            selectedAnimal.value = null
            screenState.update { s ->
                s.copy(
                    markersState = IdleState,
                    redemptionState = RedemptionState.HiddenImmediately,
                )
            }
        }

        // The sheet is shown only for a non-null animal and only when requested; callers decide
        // whether to request it.
        if (showAnimalCard && animal != null) {
            showAnimalSheet(animal)
        }
    }

    /**
     * Each switch to AnimalPath launches RequestReviewCoroutine and, when an animal is selected,
     * logs AnimalPinSelected. Every other mode only updates the flow.
     */
    private fun setMapMode(mode: MapMode) {
        mapMode.value = mode

        if (mode == MapMode.AnimalPath) {
            viewModelScope.launch { RequestReviewCoroutine(this@AnimalMapViewModel).run() }
        }

        if (mode == MapMode.AnimalPath) {
            selectedAnimal.value?.let { animal ->
                val b = Bundle().apply {
                    putString("animal_id", animal.id)
                    putString("animal_name", animal.name)
                    putString("animal_species", animal.animalSpecies.name)
                    putString("is_vip", if (animal.isVip) "TRUE" else "FALSE")
                }
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.AnimalPinSelected, b)
            }
        }
    }

}

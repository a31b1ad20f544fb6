/*
 * Turns the service's animal and species streams, together with a VIP-availability flag, into one
 * screen state. That state lists species that have animals, with highlighted ones first, and
 * discovered species that have none. The init block combines the three flows and rebuilds the
 * whole Content on every emission. refresh and reloadAll ask the service to load both lists again.
 * The pending-refresh flag is raised only by a forced refresh and cleared when that reload ends.
 * Until the first combined emission the state stays ContentLoading.
 */
package app.animal6

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.animal.FlowTransform
import app.feature.VipFlowManager
import app.species.image.isActive
import app.species.image.legacyIconRes
import app.species.image.withMatchingSpecies
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import service.AnimalService
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

class AnimalViewModel(
    context: Context,
    private val animalService: AnimalService,
    featureAvailabilityDetector: VipFlowManager
) : ViewModel() {

    /**
     * Only its context is read here, to resolve the last-moved strings.
     */
    private val resourceProvider = SheetState(context, 0)

    /**
     * Starts as ContentLoading and is replaced only by a new Content on each combined emission; it
     * never returns to loading.
     */
    private val _uiState = MutableStateFlow<ContentState>(ContentLoading)

    val uiStateFlow: StateFlow<ContentState> = _uiState.asStateFlow()

    /**
     * Its values enter the combine as isVipEnabled. That flag chooses isActive or hasPathUpdates
     * for highlighting and is copied into feedEnabled.
     */
    private val featureAvailability: FlowTransform = FlowTransform(
        featureAvailabilityDetector.configFlow,
        2
    )

    /**
     * Set true only by a forced refresh; reloadAll clears it in finally, whether the loads
     * succeed, fail or are cancelled.
     */
    private val _pendingRefresh = MutableStateFlow(false)

    val pendingRefreshFlow: StateFlow<Boolean> = _pendingRefresh.asStateFlow()

    init {
        viewModelScope.launch {
            val animalsFlow = animalService.animals
            val speciesFlow = animalService.species

            // combine waits until each of the three flows has emitted once, then re-emits the
            // latest values of all three whenever any one changes. collectLatest cancels a rebuild
            // still running when a newer triple arrives.
            combine(
                animalsFlow,
                speciesFlow,
                featureAvailability
            ) { animals, allSpecies, isVipEnabled ->
                Triple(animals, allSpecies, isVipEnabled)
            }.collectLatest { (animals, allSpecies, isVipEnabled) ->

                // Preview species are only listed once an animal of that species is known
                val discoveredSpecies = allSpecies.filter { species ->
                    animals.any { it.animalSpecies.name == species.name } || !species.isPreview
                }

                // distinct drops animals that compare equal before matching, so a duplicated entry
                // yields a single card.
                val animalsWithSpecies = animals.distinct().map { it.withMatchingSpecies(discoveredSpecies) }

                // Keeps only animals whose species name exists in the full list, preview species
                // included. Grouping is by the species value itself, not by its name.
                val animalsBySpecies = animalsWithSpecies
                    .filter { animal ->
                        allSpecies.any { animal.animalSpecies.name == it.name }
                    }
                    .groupBy { it.animalSpecies }

                val collectedTypes = animalsBySpecies
                    .map { (species, animalsOfSpecies) ->
                        val sortedAnimals = animalsOfSpecies
                            .groupBy { animal ->
                                if (isVipEnabled) animal.isActive() else animal.hasPathUpdates
                            }
                            .entries
                            .asSequence()
                            .sortedByDescending { it.key }
                            .flatMap { it.value }
                            .map { animal ->
                                val animalSpecies = animal.animalSpecies
                                val iconRes = animalSpecies.legacyIconRes()
                                val highlight = if (isVipEnabled) animal.isActive() else animal.hasPathUpdates
                                val lastMove = animal.lastLocation
                                // Relative text is used only when dates are hidden and a day
                                // exists. Otherwise the absolute text shows the record date in
                                // "MMM d" form, or "*" when there is no last location or date.
                                val lastMovedText = if (animal.hideDates && lastMove?.day != null) {
                                    resourceProvider.context
                                        .getString(R.string.species_card_last_moved_relative, lastMove.day.toString())
                                } else {
                                    resourceProvider.context
                                        .getString(
                                            R.string.species_card_last_moved_absolute,
                                            lastMove?.recordDate
                                                ?.format(DateTimeFormatter.ofPattern("MMM d"))
                                                ?: "*"
                                        )
                                }
                                // Seconds since the epoch, reading the record date as UTC; 0 when
                                // there is no last location or date.
                                val timestamp = lastMove?.recordDate
                                    ?.toEpochSecond(ZoneOffset.UTC) ?: 0L
                                AnimalDetails(
                                    id = animal.id,
                                    animalSpecies = animalSpecies,
                                    animalName = animal.name,
                                    speciesImageResId = iconRes,
                                    animalPhotoUrl = animal.profileImage,
                                    hasUpdate = highlight,
                                    lastMovedDate = lastMovedText,
                                    lastMovedTimestamp = timestamp,
                                    isVip = animal.isVip,
                                    vipDurationLeft = animal.vipDurationLeft,
                                    feedEnabled = isVipEnabled
                                )
                            }
                            .toImmutableList()

                        Collected(
                            animalSpecies = species,
                            animals = sortedAnimals,
                            collectedAnimals = animalsOfSpecies.size,
                            placeholderData = UncollectedAnimal(species, species.legacyIconRes())
                        )
                    }

                // Discovered species with no collected group, matched by name and sorted
                // alphabetically by name.
                val uncollectedTypes = discoveredSpecies
                    .filter { species -> !animalsBySpecies.keys.any { it.name == species.name } }
                    .map { species ->
                        UncollectedAnimal(species, species.legacyIconRes())
                    }
                    .sortedBy { it.species.name }

                // groupBy creates no empty lists, so animals[0] exists. Highlighted animals were
                // sorted first, so its hasUpdate is true when any animal of the species is
                // highlighted. Such species move ahead of the rest, and each part keeps its
                // relative order.
                val collectedSorted = collectedTypes
                    .groupBy { it.animals[0].hasUpdate }
                    .entries
                    .asSequence()
                    .sortedByDescending { it.key }
                    .flatMap { it.value }
                    .toList()

                // lastUpdateTimestamp is wall-clock milliseconds at build time; refresh compares
                // it for its five-minute staleness check.
                _uiState.value = Content(
                    collectedAnimals = collectedSorted.toImmutableList<Collected?>(),
                    uncollectedSpecies = uncollectedTypes.toImmutableList<UncollectedAnimal?>(),
                    isEmpty = collectedSorted.isEmpty() && uncollectedTypes.isEmpty(),
                    lastUpdateTimestamp = System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Non-forced calls leave the pending flag untouched, even when they trigger a reload.
     */
    fun refresh(force: Boolean) {
        if (force) {
            _pendingRefresh.value = true
            reloadAll()
            return
        }

        val cached = (_uiState.value as? Content)
        // Reloads when nothing is loaded yet, when either list is empty, or when the content is
        // more than 5 minutes (300,000 ms) old. For example, content built 240,000 ms ago is kept.
        val shouldReload = when {
            cached == null -> true
            cached.uncollectedSpecies.isEmpty() -> true
            cached.collectedAnimals.isEmpty() -> true
            else -> {
                val timeSinceUpdate = System.currentTimeMillis() - cached.lastUpdateTimestamp
                timeSinceUpdate > TimeUnit.MINUTES.toMillis(5)
            }
        }

        if (shouldReload) reloadAll()
    }

    /**
     * Both loads run concurrently; the pending flag clears once both finish, including when
     * either throws.
     */
    fun reloadAll() {
        viewModelScope.launch {
            try {
                // coroutineScope returns only after both children finish. If one load throws, the
                // other is cancelled and the exception reaches the catches below.
                coroutineScope {
                    val animalsJob = async {
                        animalService.loadPaginatedAnimals()
                    }
                    val speciesJob = async {
                        animalService.loadAvailableSpecies()
                    }
                    animalsJob.await()
                    speciesJob.await()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The load failed; the current content stays as it is.
            } finally {
                _pendingRefresh.value = false
            }
        }
    }
}

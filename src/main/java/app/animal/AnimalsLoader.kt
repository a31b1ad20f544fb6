/*
 * Recomputes the map's animal state through animalsUpdater whenever animals, species or feature
 * config emit; collectLatest cancels an unfinished update.
 */
package app.animal

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun AnimalMapViewModel.animalsLoader() {
    combine(
        animalService.animals,
        animalService.species,
        featureAvailabilityDetector.config,
        ::Triple
    ).collectLatest { animalsUpdater(it) }
}

/*
 * Derives the species filter, the visible animals, the unseen-updates count and the refreshed
 * selection from the latest animals, species and feature config. VIP animals are kept only when
 * vipEnabled is set; a species is kept when a kept animal uses it or when it is not a preview, and
 * kept species are sorted by name.
 */
package app.animal

import animal.Animal
import animal.AnimalSpecies
import app.species.image.isActive
import app.species.image.withMatchingSpecies
import app.feature.FeatureFlowConfig
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import logging.Logger

internal suspend fun AnimalMapViewModel.animalsUpdater(data: Triple<List<Animal>, List<AnimalSpecies>, FeatureFlowConfig>) {
    val (
        animals,
        animalSpecies,
        flowConfig,
    ) = data

    val shouldShowVips = flowConfig.vipEnabled
    speciesFilterVip.value = shouldShowVips

    val vipAnimalIds = if (flowConfig.vipEnabled) animals else animals.filter { !it.isVip }

    val species = animalSpecies
        .filter { species ->
            vipAnimalIds
                .any { it.animalSpecies.name == species.name }
                    || !species.isPreview
        }
        .sortedBy { it.name }

    // The allAnimals entry is put first, then a stable sort by isPreview moves entries with false
    // ahead and keeps the name order within each group.
    val allAnimals = (listOf(app.species.image.allAnimals) + species).sortedBy { it.isPreview }

    val speciesUi = allAnimals.toImmutableList()
    speciesFilter.value = speciesUi

    val animalsWithSpecies = vipAnimalIds.map { it.withMatchingSpecies(species) }

    // speciesFilter now holds every kept species plus the allAnimals entry, so this keeps the
    // animals whose species name appears in that list.
    val animalsFilteredBySelectedSpecies = animalsWithSpecies
        .filter { speciesFilter.value.any { species: AnimalSpecies -> species.name == it.animalSpecies.name } }

    Logger.debug("Update animals")
    visibleAnimals.update { animalsFilteredBySelectedSpecies.toImmutableList() }

    screenState.update { mode ->
        mode.copy(unseenUpdatesCount = animalsFilteredBySelectedSpecies
            .count { animal ->
                val isAvailable = if (flowConfig.feedEnabled) animal.isActive else animal.hasPathUpdates

                isAvailable
            })
    }
    val selectedAnimalValue = animal.value

    // Unless content is Visible, a changed selection is replaced by its filtered copy, or by null
    // if it is gone, and Globe or AnimalsList mode then resets the panel to IdleState.
    if (screenState.value.screenContent != ScreenStateContent.Visible) {
        if (selectedAnimalValue != null) {
            val updatedAnimal = animalsFilteredBySelectedSpecies.find { it.id == selectedAnimalValue.id }
            if (updatedAnimal != selectedAnimalValue) {
                this@animalsUpdater.animal.value = updatedAnimal
                when (mapMode.value) {
                    MapMode.Globe, MapMode.AnimalsList -> {
                        screenState.update {
                            it.copy(
                                panelState = AnimalDetailsState.IdleState
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}

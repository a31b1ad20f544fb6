package app.animal

import animal.Animal
import kotlinx.coroutines.delay

/**
 * Selects the animal's species, then reloads it after six seconds unless a newer emission cancels
 * the wait.
 */
internal suspend fun AnimalMapViewModel.annotationDismisser(animal: Animal) {
    this@annotationDismisser.selectSpecies(animal.animalSpecies)

    delay(6000)

    // Reload the animal once the delay has passed
    this@annotationDismisser.loadAnimal(
        animal,
        screenState.value.animalDetailsState,
        false,
        true,
    )
}

/*
 * Suspends while the view model loads details for the given animal.
 */
package app.animal

import animal.Animal

suspend fun animalSaveCoroutine(viewModel: AnimalViewModel, animal: Animal) {
    viewModel.loadAnimalDetails(animal)
}

/*
 * Suspends while the view model loads the given animal.
 */
package app.animal

import animal.Animal

suspend fun animalUpdateCoroutine(viewModel: AnimalViewModel, animal: Animal) {
    viewModel.loadAnimal(animal)
}

/*
 * Runs the view model's loadAnimal for the given animal, nothing else.
 */
package app.animal

import animal.Animal

class RemoveItemJob(
    private val viewModel: AnimalMapViewModel,
    private val photo: Animal
) {
    suspend fun run() {
        viewModel.loadAnimal(photo)
    }
}

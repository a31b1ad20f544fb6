/*
 * Asks the view model to load one animal's details when run.
 */
package app.animal

import animal.Animal

class ProcessItemJob(
    private val viewModel: AnimalMapViewModel,
    private val photo: Animal
) {
    suspend fun run() {
        viewModel.loadAnimalDetails(photo)
    }
}

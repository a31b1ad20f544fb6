/*
 * Saves an animal through the view model's service; success unlocks and navigates back, failure
 * logs the error and unlocks while staying put.
 */
package app.animal

import app.billing.Failure
import app.billing.Success
import animal.Animal
import logging.Logger2

class HandleResultEffect(
    private val viewModel: AnimalMapViewModel,
    private val item: Animal
) {
    suspend fun run() {
        val result = viewModel.animalService.updateAnimal(item)

        if (result is Success) {
            viewModel.setLocked(false)
            viewModel.navigateBack()
        }
        // Any other result type leaves the lock unchanged.
        if (result is Failure) {
            Logger2.error(result.error)
            viewModel.setLocked(false)
        }
    }
}

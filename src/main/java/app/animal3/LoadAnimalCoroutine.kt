/*
 * Starts an animal lookup: sets the state to Loading, fetches the scanned code, runs
 * FetchAnimalCoroutine on success, and shows the error of a failing result.
 */
package app.animal3

import app.billing.Failure
import app.billing.onSuccess

internal class LoadAnimalCoroutine(
    private val viewModel: AnimalLookupViewModel,
    private val animalCode: String,
) {
    suspend fun load() {
        viewModel.animalLookupState.value = AnimalLookupState.Loading

        val result = viewModel.fetchAnimal(animalCode)
            .onSuccess(FetchAnimalCoroutine(viewModel, animalCode))
        if (result is Failure) {
            viewModel.showError(result.error)
        }
    }
}

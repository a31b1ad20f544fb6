/*
 * Refreshes animals and species in parallel. It then applies the animal result and records any
 * failure from either fetch in lastError, finally clearing isRefreshing.
 */
package app.animal

import app.logging.Logger
import app.billing.Failure
import app.billing.Result
import app.result.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RefreshAnimalsJob(private val viewModel: AnimalMapViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // fetch both concurrently
        val animalsFetch = scope.async(block = AnimalsLoadStep(viewModel))
        val speciesFetch = scope.async(block = AnimalRefreshStep(viewModel))

        val animalsResult = animalsFetch.await() as Result<*>
        // On success, the result goes to MapStateHandler index 3, which marks the animals as
        // loaded.
        animalsResult.onSuccess(MapStateHandler(viewModel, 3))

        if (animalsResult is Failure) {
            viewModel.lastError.value = animalsResult.error
            Logger.error("Error while refreshing: ${animalsResult.error.localizedMessage}")
        }

        // The species fetch is awaited only after the animal result has been handled. A successful
        // species result is not used here.
        val speciesResult = speciesFetch.await() as Result<*>

        if (speciesResult is Failure) {
            // If both fetches fail, the species error overwrites the animal error in lastError.
            viewModel.lastError.value = speciesResult.error
            Logger.error("Error while refreshing: ${speciesResult.error.localizedMessage}")
        }

        viewModel.isRefreshing = false
    }
}

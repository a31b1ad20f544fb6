/*
 * Continues an animal lookup once a token is known: it follows the node named by the scanned code
 * through the view model's animal service, then hands the result or the error back to the view
 * model.
 */
package app.animal3

import app.billing.Failure
import app.billing.Success

internal class FetchAnimalCoroutine(
    private val viewModel: AnimalLookupViewModel,
    private val animalCode: String,
) : suspend (String?) -> Unit {
    override suspend fun invoke(token: String?) {
        // A null token skips the service call and shows the fixed lookup failure.
        if (token == null) {
            viewModel.showError(AnimalLookupViewModel.lookupFailure)
            return
        }

        // The last path segment of the scanned code identifies the node.
        val nodeId = animalCode.split('/').last()

        when (val result = viewModel.animalService.followAnimal(token, nodeId)) {
            is Success -> viewModel.onAnimalFollowed(result.value)

            is Failure -> viewModel.showError(result.error)
        }
    }
}

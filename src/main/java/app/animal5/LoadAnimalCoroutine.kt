/*
 * Loads an animal by id and starts redeeming it. invoke first sets the view model to AnimalDetails
 * and clears the service's selected animal, then waits for the repository call. A Success holding
 * an animal launches RedeemAnimalSuspendLambda in viewModelScope, while a Success with null data
 * logs and sets RedemptionErrorState.
 */
package app.animal5

import androidx.lifecycle.viewModelScope

import animal.Animal

import app.animal7.RedemptionCall

import app.billing.Result
import app.billing.Success

import app.collections.ContentLambda

import coroutine.CoroutineLauncher

import logging.Logger2

import results.ResultCallbacks

class LoadAnimalCoroutine(
    private val viewModel: AnimalViewModel,
) {
    suspend fun invoke() {
        viewModel.state.value = AnimalDetails
        val animalId = viewModel.animal.id

        val animalService = viewModel.animalService
        animalService.selectedAnimalFlow.value = null

        val repository = animalService.animalRepository
        val response =
            repository.apiCall(RedemptionCall(repository, animalId, null), ContentLambda(15)) as Result

        if (response is Success) {
            val animal = response.data as Animal?
            if (animal != null) {
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    RedeemAnimalSuspendLambda(viewModel, animal, null),
                    3
                )
            } else {
                val throwable = Throwable("Something went wrong")
                Logger2.error(throwable.localizedMessage)
                viewModel.state.value = RedemptionErrorState(throwable)
            }
        }

        // The response also goes to ResultCallbacks.onFailure with a reference bound to this view
        // model at case 0, which logs the throwable and sets RedemptionErrorState.
        ResultCallbacks.onFailure(
            response,
            FunctionRefAdapter(
                1,
                viewModel,
                AnimalViewModel::class.java,
                "onError",
                "onError(Ljava/lang/Throwable;)V",
                0,
                0
            )
        )
    }
}

/*
 * After a 2000 ms delay, loads the animal once for LoadingViewModel and writes LoadedState or
 * ErrorState into its state.
 */
package app.animal8

import animal.Animal
import app.billing.Failure
import app.billing.Success
import kotlinx.coroutines.delay

class InitialLoadJob(
    val viewModel: LoadingViewModel,
) {
    /**
     * Needs a coroutine. Cancelling it during the delay skips the load, and no LoadingState write
     * is needed because the state starts there.
     */
    suspend fun run() {
        delay(2000)
        when (val result = viewModel.animalService.loadVipAnimal()) {
            is Success<*> -> {
                viewModel.state.value = result.data?.let { LoadedState(it as Animal) } ?: ErrorState(Throwable("Something went wrong"))
            }
            is Failure -> {
                viewModel.state.value = ErrorState(result.error)
            }
        }
    }
}

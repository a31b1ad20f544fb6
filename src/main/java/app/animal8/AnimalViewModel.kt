/*
 * Holds the animal screen's AnimalState, starting at IdleState. trackAnimal sets LoadingState,
 * waits 2000 ms, then stores LoadedState or ErrorState from loadVipAnimal.
 */
package app.animal8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import animal.Animal
import app.billing.Failure
import app.billing.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import service.AnimalService

class AnimalViewModel(val animalService: AnimalService) : ViewModel() {
    val state: y0.d0_2<AnimalState> = y0.d_2.N(IdleState, y0.P_2.f)
    fun trackAnimal() {
        viewModelScope.launch {
            state.value = LoadingState
            delay(2000)
            // Success with null data becomes a generic ErrorState, while non-Animal data throws
            // ClassCastException inside the coroutine.
            val result = animalService.loadVipAnimal()
            (result as? Success<*>)?.let { success ->
                state.value = success.data?.let { LoadedState(it as Animal) } ?: ErrorState(Throwable("Something went wrong"))
            }
            (result as? Failure)?.let { failure ->
                state.value = ErrorState(failure.error)
            }
        }
    }
}

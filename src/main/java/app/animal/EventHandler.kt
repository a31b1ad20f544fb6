/*
 * Handles OpenAnimalEvent: if no navigation is pending, it clears the selection and details, marks
 * navigation as started and launches the load job. In every case it then waits two seconds and
 * resets the EventBus.
 */
package app.animal

import androidx.lifecycle.viewModelScope
import events.Event
import events.EventBus
import events.OpenAnimalEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventHandler(
    private val viewModel: AnimalMapViewModel
) {
    suspend fun handle(event: Event) {
        if (event is OpenAnimalEvent) {
            val animalId = event.animalId
            // A non-null pendingNavigation skips the load, so a repeated event during navigation
            // starts no second job.
            if (viewModel.pendingNavigation.value == null) {
                viewModel.selectedAnimal.set(null)
                viewModel.screenState.update { state ->
                    state.copy(animalDetailsState = IdleState)
                }
                viewModel.pendingNavigation.value = NavigationIdle
                viewModel.viewModelScope.launch(block = LoadAnimalJob(viewModel, animalId))
            }
            delay(2000L)
            EventBus.reset()
        }
    }
}

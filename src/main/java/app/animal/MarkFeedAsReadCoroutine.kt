/*
 * When the selected animal has unread feed items, marks its feed as read through the animal
 * service. On success, it reloads that animal's details in a new view model coroutine.
 */
package app.animal

import animal.Animal
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import results.RequestSuccess

suspend fun markFeedAsRead(outerViewModel: AnimalViewModel) {
    val viewModel = outerViewModel
    val animal = viewModel.selectedAnimalFlow.value as Animal?
    if (animal == null || animal.feedUnreadCount <= 0) {
        return
    }
    val result = viewModel.animalService.markFeedAsRead(animal.id)
    // A failed result skips the reload but still reaches the debug log.
    if (result is RequestSuccess) {
        viewModel.viewModelScope.launch {
            animalSaveCoroutine(viewModel, animal)
        }
    }
    Logger.debug("Mark Feed As Read")
}

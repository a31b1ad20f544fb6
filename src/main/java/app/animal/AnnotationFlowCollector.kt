/*
 * Runs annotationDismisser for each mapped flow value; a new value cancels the pending run.
 */
package app.animal

import flows.mapTo
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AnimalMapViewModel.annotationFlowCollector() {
    animalService.flow
        .mapTo()
        .collectLatest { annotationDismisser(it) }
}

/*
 * Feeds the anima service's animals flow to a LoadAnimalsAction, cancelling unfinished handling
 * whenever a newer value arrives.
 */
package app.profile

import kotlinx.coroutines.flow.collectLatest

class LoadAnimalsSuspend(
    val viewModel: ProfileViewModel
) {

    suspend operator fun invoke() {
        viewModel.animaService.animals.collectLatest(
            LoadAnimalsAction(
                viewModel
            )
        )
    }
}

/*
 * Merges three view model flows into one stream that a LoadProfileAction collects, always acting
 * on the newest combined value.
 */
package app.profile

import app.services.UserServiceImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class LoadProfileSuspend(
    val viewModel: ProfileViewModel
) {

    suspend operator fun invoke() {

        // combine waits until each of the three flows has emitted once, then builds a
        // ProfileFlowStub from their latest values on every change.
        val data = combine(
            (viewModel.userService as UserServiceImpl).currentUser,
            viewModel.featureAvailabilityDetector.vipAvailability,
            viewModel.animaService.animals,
            ::ProfileFlowStub
        )
        data.collectLatest(
            LoadProfileAction(
                viewModel = viewModel
            )
        )
    }
}

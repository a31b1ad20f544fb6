/*
 * Resolves a modal state from app, deep-link, feature and user flows, and shows it once 2 s pass
 * with no new input.
 */
package app.species.image

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest

internal suspend fun ModalInitTask(viewModel: ModalViewModel) {

    // Nothing is emitted until all four flows have emitted once; a newer payload cancels a pending
    // user load, and a newer state cancels a running show task.
    combine(
        viewModel.appService.stateFlow,
        viewModel.deepLinkService.payloadFlow.mapLatest { UserPushLoader(viewModel, it) },
        viewModel.featureFlowDetector.featureFlow,
        viewModel.userService.userFlow
    ) { appState, pushData, featureState, userData ->
        ModalStateResolver(viewModel, appState, pushData, featureState, userData)
    }.debounce(2000L).collectLatest { ModalShowTask(viewModel, it) }
}

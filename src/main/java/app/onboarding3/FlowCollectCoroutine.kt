/*
 * Feeds the loading flow, via FlowOperator, to LoadingStateHandler; collectLatest cancels a
 * running handler call when a newer value arrives.
 */
package app.onboarding3

import app.flow.FlowOperator
import kotlinx.coroutines.flow.collectLatest

class FlowCollectCoroutine(private val viewModel: PermissionViewModel) {
    suspend fun run() {
        FlowOperator(viewModel.loadingFlow, 4).collectLatest(LoadingStateHandler(viewModel))
    }
}

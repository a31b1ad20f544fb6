package auth.otp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Handles the latest code state of the view model
class CodeStateCollector(private val viewModel: OtpViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the handler still running for an older state when a newer one
        // arrives.
        viewModel.codeState.collectLatest(CodeStateHandler(viewModel))
    }
}

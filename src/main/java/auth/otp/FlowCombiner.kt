package auth.otp

import app.flow.StateForwarder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

// Maps the session and verification states into the code state
class FlowCombiner(private val viewModel: OtpViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Recomputes the code state whenever either the login state or the verification state emits.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        combine(viewModel.sessionStore.loginState, viewModel.tokenRepository.verification, StateCombiner(0, viewModel))
            .collect(StateForwarder(viewModel, 2))
    }
}

/*
 * Collects the auth status flow into a ValueCollector with index 1. This suspends until the flow
 * ends or the scope is cancelled.
 */
package app.animal

import app.auth2.AuthRepository
import app.flows.ValueCollector
import kotlinx.coroutines.CoroutineScope

class AnimalsFlowCollector(private val viewModel: AnimalMapViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.authService as AuthRepository).fetchAuthStatus.collect(ValueCollector(viewModel, 1))
    }

}

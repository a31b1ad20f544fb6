/*
 * Combines the auth, cart and product flows through CombinedStateLambda into HomeCollector;
 * nothing reaches the collector until all three flows have emitted once.
 */
package app.onboarding3

import app.home.HomeCollector
import kotlinx.coroutines.flow.combine

class CombinedStateCollector(private val viewModel: OnboardingViewModel) {
    suspend fun collect() {
        combine(
            viewModel.authRepository.authStatus,
            viewModel.cartRepository.cartState,
            viewModel.productRepository.flow,
            CombinedStateLambda(viewModel)
        ).collect(HomeCollector(viewModel, 19))
    }
}

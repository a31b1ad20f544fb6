/*
 * Suspending lambda that reads the view model's balance and passes it to g0_2.i, together with a
 * LoadProductAction built from the same view model and the given scope.
 */
package app.product.ui

import di.g0_2
import kotlinx.coroutines.CoroutineScope

class CollectStateLambda(
    private val viewModel: ShopViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shared = viewModel.balance
        g0_2.i(shared, LoadProductAction(viewModel, scope, null))
    }
}

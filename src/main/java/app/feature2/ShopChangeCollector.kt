/*
 * Sends each cart state to ShopChangeHandler; collectLatest cancels stale handling.
 */
package app.feature2

import kotlinx.coroutines.flow.collectLatest

class ShopChangeCollector(
	private val viewModel: MainViewModel,
) {
	suspend fun run() {
		viewModel.shopService.cartState.collectLatest(ShopChangeHandler(viewModel, null))
	}
}

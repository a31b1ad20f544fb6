/*
 * Hides the navbar, waits 300 ms, then switches to the shop tab; it suspends the caller.
 */
package app.feature2

import kotlinx.coroutines.delay

class ShopLoader(
	private val viewModel: MainViewModel,
) {
	suspend fun run() {
		viewModel.setNavbarVisible(false)
		delay(300L)
		viewModel.toShopTab()
	}
}

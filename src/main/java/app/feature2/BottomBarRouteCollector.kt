/*
 * Follows the view model's navigation StateFlow and, for each NavigationData that gets through
 * FlowTransform, runs a fresh BottomBarRouteNavigator to move the controller.
 */
package app.feature2

import flowops.FlowTransform

import kotlinx.coroutines.flow.collectLatest

import services.AppNavigator

class BottomBarRouteCollector(
	private val viewModel: MainViewModel,
	private val navigator: AppNavigator,
) {
	suspend fun run() {
		FlowTransform(viewModel.navigation, 4).collectLatest { navigationData: NavigationData ->
			BottomBarRouteNavigator(
				navigator,
				navigationData,
			).run()
		}
	}
}

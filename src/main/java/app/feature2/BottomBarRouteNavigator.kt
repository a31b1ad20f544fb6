/*
 * Navigates the app's navigation controller to the route held in one NavigationData, using
 * BottomBarNavOptions for the navigation.
 */
package app.feature2

import logging.Logger2

import services.AppNavigator

import util.BottomBarNavOptions

class BottomBarRouteNavigator(
	private val navigator: AppNavigator,
	private val navigationData: NavigationData
) {
	fun run() {
		val route = navigationData.route

		val navController = navigator.navController
		val currentDestination = navController.currentDestination
		// A null current destination compares as unequal, so it still navigates; a matching route
		// is skipped so no duplicate entry is pushed.
		if (route != currentDestination?.route) {
			try {
				Logger2.shared.debug("Navigate to bottom bar route: $route")
				navController.navigate(route, BottomBarNavOptions(navigator, 15))
			} catch (e: Exception) {
				Logger2.shared.error("Unable to navigate to bottom bar route: $route")
			}
		}
	}
}

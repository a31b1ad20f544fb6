/*
 * Pairs a bottom-bar tab with its route; data class equality lets StateFlow drop repeats.
 */
package app.feature2

import navigation.NavBarItem

data class NavigationData(
	val currentTab: NavBarItem,
	val route: String,
)

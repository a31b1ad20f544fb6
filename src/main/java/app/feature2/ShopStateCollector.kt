/*
 * Combines the current user (after FlowTransform), feature availability and contacts into one
 * state through ShopStateCombiner and hands it to ShopStateHandler.
 */
package app.feature2

import account.UserServiceImpl

import flowops.FlowTransform

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class ShopStateCollector(
	private val viewModel: MainViewModel,
) {
	suspend fun run() {
		val userService = viewModel.userService as UserServiceImpl
		val loginFlow = userService.currentUser
		val shopDataFlow = viewModel.featureAvailabilityDetector.availability
		val contactFlow = viewModel.contactService.contacts

		// combine emits nothing until all three flows have emitted once, then emits again whenever
		// any of them changes.
		combine(
			FlowTransform(loginFlow, 4),
			shopDataFlow,
			contactFlow,
			ShopStateCombiner(4, null),
		).collectLatest(ShopStateHandler(viewModel, null))
	}
}

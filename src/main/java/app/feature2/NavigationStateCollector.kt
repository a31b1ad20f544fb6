/*
 * Turns navigation controller state read through StateReader into a snapshot flow, maps it, and
 * passes each value to NavigationStateHandler with collectLatest.
 */
package app.feature2

import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.collectLatest

import util.MappedFlow
import util.StateReader

import y0.W_2

class NavigationStateCollector(
	private val navController: W_2,
	private val viewModel: MainViewModel,
) {
	suspend fun run() {
		val stack = snapshotFlow(StateReader(28, navController))

		MappedFlow(stack, 6).collectLatest(NavigationStateHandler(viewModel, null))
	}
}

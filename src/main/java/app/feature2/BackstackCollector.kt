/*
 * Watches the navigation controller through a snapshot flow, passes it through MappedFlow and
 * g0_2.o, and reports each value to the view model.
 */
package app.feature2

import androidx.compose.runtime.snapshotFlow

import di.g0_2

import kotlinx.coroutines.flow.collectLatest

import util.MappedFlow
import util.StateReader

import y0.W_2

class BackstackCollector(
	private val viewModel: MainViewModel,
	private val navController: W_2,
) {
	suspend fun run() {
		val stack = snapshotFlow(StateReader(27, navController))

		// collectLatest cancels an unfinished onBackstackUpdated call as soon as a newer value
		// arrives.
		g0_2.o(MappedFlow(stack, 5), 1).collectLatest(viewModel::onBackstackUpdated)
	}
}

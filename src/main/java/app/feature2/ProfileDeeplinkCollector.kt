/*
 * Listens to ProfileDeepLinks.events for as long as the calling coroutine runs, passing each event
 * through the adapter to a view model callback.
 */
package app.feature2

import deeplink.ProfileDeepLinks

import handlers.ViewModelCallback

import logging.Logger2

import util.CollectorAdapter

class ProfileDeeplinkCollector(
	private val viewModel: MainViewModel,
) {
	suspend fun run() {
		Logger2.shared.debug("Listen to Profile deeplinks")
		ProfileDeepLinks.events.collect(
			CollectorAdapter(ViewModelCallback(viewModel, 17), 18)
		)
	}
}

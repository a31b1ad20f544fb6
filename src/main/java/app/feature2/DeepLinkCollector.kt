package app.feature2

import common.FlowMapper

import kotlinx.coroutines.flow.collectLatest

class DeepLinkCollector(
	private val viewModel: MainViewModel,
) {
	suspend fun run() {
		// Listen to deeplinks from Deeplink service and respond to them
		FlowMapper(viewModel.deepLinkService.deepLinks, 5).collectLatest(DeepLinkHandler(viewModel, null))
	}
}

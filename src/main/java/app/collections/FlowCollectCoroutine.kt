/*
 * Collects the deep-link service's events and dispatches each one; collectLatest cancels an
 * unfinished dispatch when a newer event arrives.
 */
package app.collections

import app.animal6.FlowCollectorSwitch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FlowCollectCoroutine (repository: ShopViewModel) {
    FlowCollectorSwitch(repository.deepLinkService.events, 1).collectLatest { receivedValue -> EventDispatchCoroutine(repository, receivedValue) }
}

/*
 * Feeds the remote config and user flows, with a StatePairCombiner, into W_2. It maps each
 * resulting pair through VipFlowConfigMapper, passes that to x_2, and sends every result into
 * VipFlowManager's channel.
 */
package app.feature

import app.auth2.AuthRepository
import app.animal.StatePairCombiner
import app.flow.MappedFlow
import di.W_2
import di.x_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

class VipFlowCollector(
    private val manager: VipFlowManager
) {
    suspend fun collect(scope: ProducerScope<FeatureFlowConfig>) {
        val configFlow = manager.remoteConfig.configFlow
        // userService must be an AuthRepository, or this cast throws.
        val userFlow = (manager.userService as AuthRepository).userFlow
        val userFlowWithNull = MappedFlow(userFlow, 4)
        val pairFlow = W_2(
            configFlow,
            userFlowWithNull,
            StatePairCombiner(3, null, 4)
        )

        val mappedPairFlow = pairFlow.mapLatest(VipFlowConfigMapper(manager)::map)

        val localLogFlow = x_2(mappedPairFlow, VipFlowConfigStep(2, null))

        localLogFlow.collectLatest(scope::send)
    }
}

/*
 * Exposes configFlow as a cold channelFlow: each collection runs a fresh VipFlowCollector that
 * reads this manager's userService and remoteConfig.
 */
package app.feature

import app.device.RemoteConfigManager
import auth.UserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class VipFlowManager(
    val userService: UserService,
    val remoteConfig: RemoteConfigManager
) {
    val configFlow: Flow<FeatureFlowConfig> = channelFlow {
        VipFlowCollector(this@VipFlowManager).collect(this)
    }
}

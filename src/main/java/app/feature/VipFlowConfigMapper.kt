/*
 * Turns a remote config and user pair into a FeatureFlowConfig, passing the inputs and the outcome
 * to d_2.a.a as text.
 */
package app.feature

import app.device.RemoteConfigParams
import app.user.UserData
import kj.d_2

class VipFlowConfigMapper(
    private val manager: VipFlowManager
) {
    fun map(
        configPair: Pair<RemoteConfigParams, UserData>
    ): FeatureFlowConfig {
        val remoteConfig = configPair.first
        val userData = configPair.second

        val isNewUser = userData.isNewUser
        // New users get both flows on whatever the remote config says. For example, isNewUser true
        // with vipFlowEnabled false gives isVipFlowEnabled true, while existing users take the
        // remote values unchanged.
        val isVipFlowEnabled = if (isNewUser) true else remoteConfig.vipFlowEnabled
        val isFeedFlowEnabled = if (isNewUser) true else remoteConfig.feedEnabled

        d_2.a.a(
            """
        VipFlowConfig[
        userNewContentEnabled=$isNewUser,
        -------------VIP----------------
        remoteConfig.vipFlowEnabled=${remoteConfig.vipFlowEnabled},
        isVipFlowEnabled=$isVipFlowEnabled,
        -------------FEED---------------
        remoteConfig.feedFlowEnabled=${remoteConfig.feedEnabled},
        isFeedFlowEnabled=$isFeedFlowEnabled,
        ]
    """.trimIndent()
        )

        return FeatureFlowConfig(
            isVipFlowEnabled,
            isFeedFlowEnabled
        )
    }
}

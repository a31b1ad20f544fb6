/*
 * Sets up the shared Firebase Remote Config instance with a two-hour minimum fetch interval and
 * exposes its feature flags as a flow.
 */
package app.device

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.Flow
import storage.AppPreferences

class RemoteConfigManager(context: Context) {
    val preferences = AppPreferences(context)
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(7200L)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
    }

    /**
     * Nothing runs until the flow is collected, and each collection does its own fetch and
     * registers its own listener.
     */
    val config: Flow<FeatureFlags> = remoteConfigFlow()
}

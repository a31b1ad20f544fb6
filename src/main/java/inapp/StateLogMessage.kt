/*
 * Lazily builds one of two state log lines, reading live values from sdkInstance only when invoke
 * runs.
 */
package inapp

import core.SdkInstance
import environment.EnvironmentConfig
import functions.Function0
import kotlin.jvm.internal.Lambda

internal class StateLogMessage : Lambda<String>, Function0<String> {

    // 0: in-app state message, 1: environment message
    private val messageType: Int
    private val sdkInstance: SdkInstance

    constructor(sdkInstance: SdkInstance) : super(0) {
        messageType = 0
        this.sdkInstance = sdkInstance
    }

    /**
     * environmentConfig is not kept. The environment text comes from sdkInstance.initConfig at
     * invoke time.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(environmentConfig: EnvironmentConfig, sdkInstance: SdkInstance) : super(0) {
        messageType = 1
        this.sdkInstance = sdkInstance
    }

    override fun invoke(): String {
        // Every messageType other than 0 yields the environment line.
        return when (messageType) {
            0 -> "InApp_8.6.0_Utils logCurrentInAppState() : " +
                "InApp-Context: ${InAppComponentCache.getInAppState(sdkInstance).eventDispatcher}"
            else -> "Core_EnvironmentHandler setupEnvironment() : Current Environment: " +
                "${sdkInstance.initConfig.environment.currentEnvironment}"
        }
    }
}

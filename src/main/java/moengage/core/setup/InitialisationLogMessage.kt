/*
 * Builds one of fifteen initialisation log texts only when invoked, picking it by messageId; ids 0
 * through 13 each have their own case and any other id returns the bare updatePlatformInfoCache
 * prefix. Several ids return only a method-name prefix with nothing after it.
 */
package moengage.core.setup

import sdk.SdkInstance
import analytics.AnalyticsSingleton
import cache.PlatformCache
import utils.CoreUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class InitialisationLogMessage(private val logger: AnalyticsSingleton, private val messageId: Int) :
  Lambda<String>(0),
  Function0<String> {
    /**
     * This constructor always selects message 0, the rejected-instance line.
     */
    constructor(logger: AnalyticsSingleton, sdkinstance: SdkInstance) : this(logger, 0)

    /**
     * The text is built on each call, so ids 2, 3 and 13 reflect the SDK version, the current
     * thread and the platform cache at invocation time, not at construction.
     */
    override fun invoke(): String {
        return when (messageId) {
            0 -> "Core_InitialisationHandler initialiseSdk() : Max instance count reached, rejecting instance. App-id: YOUR_APP_ID"
            1 -> "Core_InitialisationHandler initialiseSdk() : initialisation started"
            // The version string is appended as returned by CoreUtils.sdkVersion(), with no extra
            // formatting.
            2 -> "Core_InitialisationHandler initialiseSdk() : SDK version : " + CoreUtils.sdkVersion()
            3 -> "Core_InitialisationHandler initialiseSdk(): Is SDK initialised on main thread: " + CoreUtils.isMainThread()
            4 -> "Core_InitialisationHandler initialiseSdk() : "
            5 -> "Core_InitialisationHandler loadConfigurationFromDisk(): "
            6 -> "Core_InitialisationHandler loadConfigurationFromDisk(): "
            7 -> "Core_InitialisationHandler onSdkInitialised(): will notify listeners"
            8 -> "Core_InitialisationHandler onSdkInitialised() : Notifying initialisation listeners"
            9 -> "Core_InitialisationHandler onSdkInitialised() : "
            10 -> "Core_InitialisationHandler onSdkInitialised() : "
            11 -> "Core_InitialisationHandler syncRemoteConfigIfRequired(): will try to sync config if required"
            12 -> "Core_InitialisationHandler syncRemoteConfigIfRequired(): "
            13 -> "Core_InitialisationHandler updatePlatformInfoCache(): Platform Info Cache Updated, Value: " + PlatformCache.platformInfo
            else -> "Core_InitialisationHandler updatePlatformInfoCache() : "
        }
    }
}

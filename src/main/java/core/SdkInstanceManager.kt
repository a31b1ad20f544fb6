package core

import model.SdkInstance
import app.push.SdkLogger

/**
 * Key under which the components of the instance are cached.
 */
internal const val DEFAULT_INSTANCE_KEY = "YOUR_APP_ID"

/**
 * A central place to manage SdkInstances. This class helps to retrieve SdkInstance by APP_ID.
 */
internal object SdkInstanceManager {

    val instances = mutableMapOf<String, SdkInstance>()

    private val instanceLock = Any()

    var defaultInstance: SdkInstance? = null
        private set

    /**
     * Returns false only when five or more entries already exist. Otherwise the incoming instance
     * becomes the default, stored under its app id.
     */
    fun addInstanceIfPossible(sdkInstance: SdkInstance): Boolean {
        synchronized(instanceLock) {
            SdkLogger.log(message = CoreLogMessage.INSTANCE_COUNT_MESSAGE)
            SdkLogger.log(message = CoreLogMessage.DEFAULT_INSTANCE_INITIALISED_MESSAGE)
            // These logs are emitted before the limit check, so they appear even when the instance
            // is rejected.
            SdkLogger.log(message = CoreLogMessage(sdkInstance, CoreLogMessage.INCOMING_INSTANCE_DEFAULT))
            if (instances.size >= 5) {
                SdkLogger.log(message = CoreLogMessage.MAX_LIMIT_IGNORED_MESSAGE)
                return false
            }

            // Drops the previous default entry, so the incoming instance replaces it.
            if (defaultInstance != null) {
                instances.remove(defaultInstance!!.initConfig.appId)
            }
            defaultInstance = sdkInstance
            instances[sdkInstance.initConfig.appId] = sdkInstance

        }
        return true
    }

    /**
     * Returns null for any appId not stored.
     */
    fun getInstance(appId: String): SdkInstance? {
        return instances[appId]
    }
}

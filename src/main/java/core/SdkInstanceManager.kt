package core

import model.SdkInstance
import app.push.SdkLogger

/**
 * App id under which the default instance and its components are stored.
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
     * becomes the default, stored under DEFAULT_INSTANCE_KEY.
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

            // Drops the previous default entry; the assignment below would replace it under the
            // same key anyway.
            if (defaultInstance != null) {
                instances.remove(DEFAULT_INSTANCE_KEY)
            }
            defaultInstance = sdkInstance
            instances[DEFAULT_INSTANCE_KEY] = sdkInstance

        }
        return true
    }

    /**
     * Returns null for any appId not stored; this manager only ever stores DEFAULT_INSTANCE_KEY.
     */
    fun getInstance(appId: String): SdkInstance? {
        return instances[appId]
    }
}

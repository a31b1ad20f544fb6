/*
 * Caches FcmInstance objects, building one from the application context and the given SdkInstance
 * on first request. The first lookup takes no lock; only a miss synchronizes on the class object.
 */
package fcm

import sdk.SdkInstance
import android.content.Context
import utils.CoreUtils
import fcmdata.FcmConfig
import fcmdata.FcmInstance

internal object InstanceProvider {
    val instances = LinkedHashMap<String, FcmInstance>()

    val sdkInstances = LinkedHashMap<String, FcmInstance>()

    fun getInstance(
        context: Context,
        sdkInstance: SdkInstance,
    ): FcmInstance {
        // Double-checked lookup: the instance is created and stored under the lock
        return sdkInstances["YOUR_APP_ID"]
            ?: synchronized(InstanceProvider::class.java) {
                // Re-reads under the lock so two threads that both missed the first lookup share
                // one instance.
                val instance = sdkInstances["YOUR_APP_ID"]
                    ?: FcmInstance(FcmConfig(CoreUtils.getApplicationContext(context), sdkInstance))
                sdkInstances["YOUR_APP_ID"] = instance
                instance
            }
    }
}

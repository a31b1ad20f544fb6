/*
 * Supplies device-id log text lazily: invoke() returns the getDeviceId text for id 0 and the
 * getCurrentUserId text for any other id.
 */
package core

import kotlin.jvm.internal.Lambda

internal class DeviceIdLogMessage(
    private val deviceIdHandler: DeviceIdHandler,
    private val messageId: Int
) : Lambda<String>(0), Function0<String> {

    override fun invoke(): String = when (messageId) {
        GET_DEVICE_ID -> "Core_MoEngageDeviceIdHandler getDeviceId(): will get the device id."
        else -> "Core_MoEngageDeviceIdHandler getCurrentUserId(): "
    }

    private companion object {
        const val GET_DEVICE_ID = 0
    }
}

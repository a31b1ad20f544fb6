/*
 * Closes one resource registered by DeepLinkViewModel, chosen by kind. Kind 0 casts the target to
 * PushMessageHandler and removes it from the collection it was added to, and any other kind
 * releases it as a DeviceRepository. A target that does not match its kind throws
 * ClassCastException.
 */
package app.core

import app.device.DeviceRepository
import com.moengage.firebase.MoEFireBaseHelper

class ListenerDisposer(
    val target: Any,
    val kind: Int
) : AutoCloseable {
    override fun close() {
        when (kind) {
            0 -> {
                val handler = target as PushMessageHandler
                // ensure the MoEngage Firebase helper singleton exists
                if (MoEFireBaseHelper.b == null) {
                    synchronized(MoEFireBaseHelper::class.java) {
                        if (MoEFireBaseHelper.b == null) {
                            MoEFireBaseHelper.b = MoEFireBaseHelper(0)
                        }
                    }
                }
                ne.a_2.a.remove(handler)
            }
            else -> {
                (target as DeviceRepository).release()
            }
        }
    }
}

/*
 * Builds a log prefix from the handler's tag: type 0 gives the initialiseModule() text, and any
 * other value gives registerForPushToken().
 */
package fcm

import com.moengage.firebase.internal.FcmHandlerImpl

internal class FcmTagLogMessage(private val fcmHandler: FcmHandlerImpl, private val type: Int) :
    Function0<String> {
    override fun invoke(): String =
        when (type) {
            0 -> "${fcmHandler.tag} initialiseModule() : "
            else -> "${fcmHandler.tag} registerForPushToken() : "
        }
}

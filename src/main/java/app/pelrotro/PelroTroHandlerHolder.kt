/*
 * Creates the handler implementation by reflection once, when the object first initialises; any
 * failure passes the failure message to s_2.z and leaves handler null.
 */
package app.pelrotro

import Ve.s_2
import com.moengage.core.internal.push.pushamp.PushAmpHandler

object PelroTroHandlerHolder {
    val handler: PushAmpHandler? = try {
        Class.forName("com.moengage.pelrotro.internal.PelroTroHandlerImpl")
            .newInstance() as PushAmpHandler
    } catch (e: Throwable) {
        s_2.z(
            3,
            null,
            null,
            LoadHandlerFailureMessage.instance,
            6,
        )
        null
    }
}

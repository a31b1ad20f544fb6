/*
 * When the companion is first initialized, creates the geofence implementation class by reflection
 * and casts it to GeofenceHandler, then discards the instance. Any Exception logs the
 * missing-module message. loadStatus stays 0 either way.
 */
package core.geofence

import com.moengage.core.internal.location.GeofenceHandler
import logger.LogPrinter

abstract class GeofenceHandlerLoader {
    companion object {
        val loadStatus: Int = 0

        init {
            try {
                val findClass =
                    Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl")
                        .newInstance()
                val cast = findClass as GeofenceHandler
            } catch (e: Exception) {
                LogPrinter.print(3, null, null, GeofenceModuleMissingMessage, 6)
            }
        }
    }
}

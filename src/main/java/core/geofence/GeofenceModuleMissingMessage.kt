/*
 * Supplies the fixed log text used when the geofence module is absent.
 */
package core.geofence

object GeofenceModuleMissingMessage : () -> String {
    override fun invoke(): String {
        return "Core_GeoManager loadHandler() :  Geofence module not found."
    }
}

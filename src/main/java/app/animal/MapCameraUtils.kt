/*
 * Camera and map helpers for the Mapbox view: a fixed camera setup, conversion of location records
 * to points, the bounding-box center of several records with a validity check, and switching off
 * map plugin options.
 */
package app.animal

import Xc.c_2
import animal.LocationRecord
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import kotlin.math.max
import kotlin.math.min
import rc.p_2

/**
 * Center is fixed at longitude -17, latitude 20; EdgeInsets takes top, left, bottom, right, so 450
 * pads only the bottom.
 */
fun cameraOptions(
    zoom: Double,
    pitch: Double
) = CameraOptions.Builder()
    .center(Point.fromLngLat(-17.0, 20.0))
    .zoom(zoom)
    .bearing(0.0)
    .pitch(pitch)
    .padding(EdgeInsets(0.0, 0.0, 450.0, 0.0))
    .build()

fun LocationRecord.toPoint(): Point = Point.fromLngLat(coordinates.longitude, coordinates.latitude)

fun ArrayList<LocationRecord>.centerOfPoints(): Point? {
    if (isEmpty()) return null
    if (size == 1) return first().toPoint()
    val coordinates = map { it.coordinates }
    // Seeds sit at the opposite extremes, so the first coordinate replaces all four; e.g. lats 0
    // and 40, lons 10 and 30 give center (20, 20).
    val (minLat, maxLat, minLon, maxLon) = coordinates.fold(
        arrayOf(90.0, -90.0, 180.0, -180.0)
    ) { acc, coord ->
        arrayOf(
            min(
                coord.latitude,
                acc[0]
            ),
            max(coord.latitude, acc[1]),
            min(
                coord.longitude,
                acc[2]
            ),
            max(coord.longitude, acc[3])
        )
    }
    val center = Point.fromLngLat(
        ((minLon + maxLon) / 2).coerceIn(-180.0, 180.0),
        ((minLat + maxLat) / 2).coerceIn(-90.0, 90.0)
    )
    // Returns null instead of a NaN or infinite point.
    return center.takeIf { isValidPoint(it) }
}

fun isValidPoint(point: Point): Boolean = !point.latitude().isNaN() &&
        !point.longitude().isNaN() &&
        !point.latitude().isInfinite() &&
        !point.longitude().isInfinite()

fun hideMapControls(mapView: AnimalMapView) {
    // Switch off each option of the map plugin, including the two held in its settings object.
    (c_2.J(mapView) as p_2).apply {
        o(false)
        m(false)
        q(false)
        k(false)
        l(false)
        p(false)
        if (W0.w) {
            W0 = W0.b().apply { g = false }.a()
        }
        if (W0.x) {
            W0 = W0.b().apply { h = false }.a()
        }
        n(false)
    }
}

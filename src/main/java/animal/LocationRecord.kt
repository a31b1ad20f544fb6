/*
 * A map point with an optional timestamp and an optional day number.
 */
package animal

import java.time.LocalDateTime

data class LocationRecord(
    val coordinates: GeoPoint,
    val recordDate: LocalDateTime?,
    val day: Int?,
)

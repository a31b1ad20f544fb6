/*
 * JSON model of one recorded location: a nested latitude/longitude/srid point, recorded_at and
 * display_at strings, and an optional day.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinateJson(
    val coordinates: LocationCoordinateJSON,
    val recorded_at: String,
    val display_at: String,
    val day: Int? = null,
) {
    @JsonClass(generateAdapter = true)
    data class LocationCoordinateJSON(
        val latitude: Double,
        val longitude: Double,
        val srid: Double
    )
}

/*
 * Maps the JSON coordinate to a LocationRecord, parsing recorded_at with DateFormatter; GeoPoint
 * receives srid first, then latitude and longitude.
 */
package com.zensanex.zensanex.data.animals.models

import dates.DateFormatter
import animal.GeoPoint
import animal.LocationRecord

val CoordinateJson.asModel: LocationRecord
    get() = LocationRecord(
        point = coordinates.asModel,
        timeRecorded = DateFormatter.parse(recorded_at),
        day = day
    )

val CoordinateJson.LocationCoordinateJSON.asModel: GeoPoint
    get() = GeoPoint(srid, latitude, longitude)

/*
 * Reads and writes the nested coordinate object, with latitude, longitude and srid all handled as
 * doubles by one shared primitive double adapter. None of the three has a default, so fromJson
 * needs no mask or reflective constructor. It collects fields in any order, skips unknown keys and
 * calls the constructor directly. toJson writes the fields in a fixed order.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
class CoordinateJson_LocationCoordinateJSONJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoordinateJson.LocationCoordinateJSON>() {
    /**
     * selectName yields 0 for latitude, 1 for longitude and 2 for srid; the when branches rely on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "srid")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    override fun toString(): String = buildString(59) {
        append(
            "GeneratedJsonAdapter(",
        ).append("CoordinateJson.LocationCoordinateJSON").append(')')
    }

    override fun fromJson(reader: JsonReader): CoordinateJson.LocationCoordinateJSON {
        var latitude: Double? = null
        var longitude: Double? = null
        var srid: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull at once; a key that never appears is
                    // caught after the loop by missingProperty, so all three fields are required.
                    latitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "latitude",
                            "latitude",
                            reader,
                        )
                }
                1 -> {
                    longitude =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "longitude",
                            "longitude",
                            reader,
                        )
                }
                2 -> {
                    srid = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "srid",
                        "srid",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // A local can only be null here if its key was absent, since every branch either assigns a
        // non-null double or throws.
        return CoordinateJson.LocationCoordinateJSON(
            latitude = latitude ?: throw Util.missingProperty(
                "latitude",
                "latitude",
                reader,
            ),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            srid = srid ?: throw Util.missingProperty("srid", "srid", reader),
        )
    }

    /**
     * Null input throws; callers with nullable values need nullSafe() around this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CoordinateJson.LocationCoordinateJSON?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("srid")
        doubleAdapter.toJson(writer, value_.srid)
        writer.endObject()
    }
}

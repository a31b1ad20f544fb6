/*
 * Reads and writes CoordinateJson as a JSON object with coordinates, recorded_at, display_at and
 * day. The nested object, the strings and the nullable Int each go through an adapter taken from
 * Moshi at construction. fromJson collects the fields in any order and records in a bit mask
 * whether the defaulted day was present. It then builds the object with the plain constructor, or,
 * when day was absent, with a reflective default-argument constructor cached in constructorRef.
 * toJson writes all four properties in a fixed order.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
class CoordinateJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoordinateJson>() {
    /**
     * selectName returns the index in this list: 0 coordinates, 1 recorded_at, 2 display_at, 3
     * day; the when branches depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "recorded_at",
            "display_at", "day")

    private val locationCoordinateJSONAdapter: JsonAdapter<CoordinateJson.LocationCoordinateJSON> =
        moshi.adapter(CoordinateJson.LocationCoordinateJSON::class.java, emptySet(), "coordinates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "recorded_at")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "day")

    @Volatile
    private var constructorRef: Constructor<CoordinateJson>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CoordinateJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CoordinateJson {
        var coordinates: CoordinateJson.LocationCoordinateJSON? = null
        var recordedAt: String? = null
        var displayAt: String? = null
        var day: Int? = null
        // All bits set means every defaulted parameter keeps its default; only bit 3 (day, the
        // fourth constructor parameter) is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull; a
                    // field that never appears fails after the loop with missingProperty.
                    coordinates = locationCoordinateJSONAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("coordinates", "coordinates", reader)
                }
                1 -> {
                    recordedAt = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recorded_at", "recorded_at", reader)
                }
                2 -> {
                    displayAt = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("display_at", "display_at", reader)
                }
                3 -> {
                    // Explicit null is accepted and still clears the bit, so "day": null and a
                    // missing day both end as null, by different paths.
                    day = nullableIntAdapter.fromJson(reader)
                    // Clear the default-value bit for "day"
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 cleared, meaning day was present, so the primary constructor
        // can take every argument directly.
        if (mask == 0xfffffff7.toInt()) {
            return CoordinateJson(
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                recorded_at = recordedAt ?: throw Util.missingProperty("recorded_at", "recorded_at", reader),
                display_at = displayAt ?: throw Util.missingProperty("display_at", "display_at", reader),
                day = day,
            )
        } else {
            // Example: an object without day leaves mask at -1; the synthetic constructor takes
            // the four fields, the mask and a marker, and the set bit 3 makes it use the default
            // null for day.
            val localConstructor: Constructor<CoordinateJson> = this.constructorRef ?:
                    CoordinateJson::class.java.getDeclaredConstructor(CoordinateJson.LocationCoordinateJSON::class.java, String::class.java,
                            String::class.java, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                recordedAt ?: throw Util.missingProperty("recorded_at", "recorded_at", reader),
                displayAt ?: throw Util.missingProperty("display_at","display_at", reader),
                day,
                mask,
                null
            )
        }
    }

    /**
     * Null input throws instead of writing JSON null; day is always named even when its value is
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: CoordinateJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        locationCoordinateJSONAdapter.toJson(writer, value_.coordinates)
        writer.name("recorded_at")
        stringAdapter.toJson(writer, value_.recorded_at)
        writer.name("display_at")
        stringAdapter.toJson(writer, value_.display_at)
        writer.name("day")
        nullableIntAdapter.toJson(writer, value_.day)
        writer.endObject()
    }
}

/*
 * Reads and writes one page of CoordinateJson results, made of count, next and results. The list
 * is read through a parameterized List<CoordinateJson> adapter, which uses the CoordinateJson
 * adapter for each element. fromJson records in a bit mask which of the two defaulted fields, next
 * and results, were present. It picks the plain constructor only when both were present, and
 * otherwise uses a cached reflective default-argument constructor.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
class CoordinatePageJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoordinatePageJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "results")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    private val listOfCoordinateJsonAdapter: JsonAdapter<List<CoordinateJson>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CoordinateJson::class.java), emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<CoordinatePageJson>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CoordinatePageJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CoordinatePageJson {
        var count: Int? = null
        var next: String? = null
        var results: List<CoordinateJson>? = null
        // Bit 1 stands for next and bit 2 for results, matching their constructor positions; count
        // has no default and no bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                }
                1 -> {
                    // "next": null clears the bit just as a real string does, so an explicit null
                    // and an absent key both yield null.
                    next = nullableStringAdapter.fromJson(reader)
                    // Clear the default-value bit for "next"
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // A null results list is rejected; only an absent one falls back to
                    // emptyList().
                    results = listOfCoordinateJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                    // Clear the default-value bit for "results"
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared; results was then assigned a non-null list,
        // so the cast cannot meet null.
        if (mask == 0xfffffff9.toInt()) {
            return CoordinatePageJson(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                next = next,
                results = results as List<CoordinateJson>,
            )
        } else {
            // Example: {"count": 3, "results": [...]} leaves mask at 0xfffffffd; bit 1 is still
            // set, so the synthetic constructor defaults next to null and uses the given count and
            // results. A missing results keeps bit 2 set and gives emptyList().
            val localConstructor: Constructor<CoordinatePageJson> = this.constructorRef ?:
                    CoordinatePageJson::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                count ?: throw Util.missingProperty("count", "count", reader),
                next,
                results,
                mask,
                null
            )
        }
    }

    /**
     * All three names are written in order, and next may be null.
     */
    override fun toJson(writer: JsonWriter, value_: CoordinatePageJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("results")
        listOfCoordinateJsonAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}

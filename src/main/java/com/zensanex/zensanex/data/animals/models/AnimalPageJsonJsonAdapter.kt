/*
 * Converts JSON objects with the keys count, next and results to and from AnimalPageJson for
 * Moshi, using three delegate adapters built from the Moshi instance it is given. fromJson reads
 * the keys in any order into locals and records in a bit mask whether next and results appeared.
 * It then calls the plain constructor, or, if either key is absent, the synthetic defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes the three
 * keys in a fixed order.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnimalPageJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimalPageJson>() {
    /**
     * Index order here is what selectName returns below: 0 is count, 1 is next and 2 is results.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "results")
    /**
     * This is a primitive int adapter, so fromJson rejects a JSON null for count instead of giving
     * it a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "count")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "next")
    private val listOfAnimalJsonAdapter: JsonAdapter<List<AnimalJson>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AnimalJson::class.java),
            emptySet(), "results")

    /**
     * The reflective constructor is filled in on first use; volatile makes a value written by one
     * thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<AnimalPageJson>? = null

    override fun fromJson(reader: JsonReader): AnimalPageJson? {
        var count: Int? = null
        var next: String? = null
        var results: List<AnimalJson>? = null
        // All bits start set: bit 1 (value 2) is cleared when next is read and bit 2 (value 4)
        // when results is read, while count has no bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                1 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    results = listOfAnimalJsonAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so it matches only when both next and
        // results were present; for {"count":3,"results":[]} the mask is 0xfffffffb and the
        // reflective path runs.
        return if (mask == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (count == null) {
                throw Util.missingProperty("count", "count", reader)
            }
            @Suppress("UNCHECKED_CAST")
            AnimalPageJson(
                    count,
                    next,
                    results!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructorRef = this.constructorRef ?:
            AnimalPageJson::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // count is required on both paths, and an absent count fails here only after the whole
            // object has been read.
            if (count == null) {
                throw Util.missingProperty("count", "count", reader)
            }
            localConstructorRef.newInstance(
                    count,
                    next,
                    results,
                    mask,
                    null
            )
        }
    }

    /**
     * Null fields are still handed to their adapters, and whether next appears as JSON null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AnimalPageJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("results")
        listOfAnimalJsonAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnimalPageJson)"
}

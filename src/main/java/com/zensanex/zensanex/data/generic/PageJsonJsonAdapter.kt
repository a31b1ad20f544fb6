/*
 * Moshi adapter that maps a JSON object with count, next and results keys to a PageJson of one
 * element type and back. Moshi passes the element type in types, and a list adapter for results is
 * built from it. fromJson keeps a bit mask of which defaulted fields it saw. It then calls either
 * the constructor directly or a cached reflective defaults constructor, so absent keys take
 * PageJson's own defaults.
 */
package com.zensanex.zensanex.data.generic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * types must hold exactly one entry, the type argument for T; any other count fails in init with
 * IllegalArgumentException.
 */
class PageJsonJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PageJson<T>>() {
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
    }

    /**
     * The index of each name is the branch number selectName returns in fromJson, so reordering
     * these breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "results")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
            emptySet(), "results")

    /**
     * The defaults constructor is looked up on first need and cached; volatile lets other threads
     * see the stored reference, and concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PageJson<T>>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PageJson").append(')')
    }

    override fun fromJson(reader: JsonReader): PageJson<T> {
        var count: Int? = null
        var next: String? = null
        var results: List<T>? = null
        // Bits stay set for parameters that were absent and take their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // count has no mask bit: a JSON null fails here, and an absent key fails after the
                // loop with missingProperty.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    // Bit value 2 marks next; it is cleared even for a JSON null, so an explicit
                    // null overrides the default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    results = listOfTNullableAnyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("results", "results", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 2 and 4 cleared, meaning both next and results were read; with only
        // count and results present the mask is -5, so the reflective path runs and next gets its
        // default.
        if (mask0 == -7) {
            // All parameters with defaults are set, invoke the constructor directly.
            return PageJson<T>(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                next = next,
                results = results as List<T>
            )
        }
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<PageJson<T>> = this.constructorRef
            ?: (PageJson::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<PageJson<T>>).also { this.constructorRef = it }
        // The mask tells the defaults constructor which parameters to replace with their declared
        // defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            count ?: throw Util.missingProperty("count", "count", reader),
            next,
            results,
            mask0,
            null
        )
    }

    /**
     * All three names are written no matter which were defaulted when read; a null page throws
     * instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value: PageJson<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("results")
        listOfTNullableAnyAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}

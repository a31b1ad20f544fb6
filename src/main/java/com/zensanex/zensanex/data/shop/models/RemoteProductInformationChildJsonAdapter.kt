/*
 * Moshi adapter for RemoteProductInformationChild that accepts any subset of its five keys and
 * leaves absent ones null. The children key is read through a list adapter whose element type is
 * this same class, so nested objects are parsed recursively by the same rules. No missing-key or
 * null checks are made. toJson always emits all five names, including those whose values are null.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteProductInformationChildJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteProductInformationChild>() {
    /**
     * The order fixes the branch numbers 0 to 4 used in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("type", "value", "url", "title", "children")

    /**
     * Shared by type, value, url and title; results are stored without a null check, so an
     * explicit JSON null just leaves the field null.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Moshi resolves the element adapter for this same class, which makes children recursive.
     */
    val childrenAdapter: JsonAdapter<List<RemoteProductInformationChild>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RemoteProductInformationChild::class.java),
        emptySet(), "children")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RemoteProductInformationChild").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteProductInformationChild {
        var type: String? = null
        var value: String? = null
        var url: String? = null
        var title: String? = null
        var children: List<RemoteProductInformationChild>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value; a missing key and a JSON null both
                // end as null, so the two can't be told apart afterward.
                4 -> children = childrenAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteProductInformationChild(
            type = type,
            value = value,
            url = url,
            title = title,
            children = children
        )
    }

    /**
     * Keys are written in the order of options, not the input's order, and null fields go through
     * the same adapters.
     */
    override fun toJson(writer: JsonWriter, value: RemoteProductInformationChild?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)
        writer.endObject()
    }
}

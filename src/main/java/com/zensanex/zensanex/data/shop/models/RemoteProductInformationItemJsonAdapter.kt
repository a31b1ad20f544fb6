/*
 * Reads and writes RemoteProductInformationItem as a JSON object with the optional keys type,
 * listType and children. fromJson matches each key to an index through selectName, hands the value
 * to a nullable String adapter or to a list adapter for RemoteProductInformationChild, and
 * discards any other key. It then builds the item with null for each key that is absent. toJson
 * writes all three keys in a fixed order.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteProductInformationItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteProductInformationItem>() {
    /**
     * selectName returns an index in this order (0 type, 1 listType, 2 children), so reordering
     * these names means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "listType",
        "children"
    )

    /**
     * One String adapter serves both type and listType.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "type"
    )

    private val childrenAdapter: JsonAdapter<List<RemoteProductInformationChild>?> =
        moshi.adapter<List<RemoteProductInformationChild>?>(
        Types.newParameterizedType(
            List::class.java,
            RemoteProductInformationChild::class.java
        ),
        emptySet(),
        "children"
    )

    override fun fromJson(reader: JsonReader): RemoteProductInformationItem {
        // Each local stays null when its key is absent or holds JSON null, so incomplete input
        // gives null fields rather than an error; a repeated key overwrites the earlier value.
        var __type: String? = null
        var __listType: String? = null
        var __children: List<RemoteProductInformationChild>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> __type = stringAdapter.fromJson(reader)
                1 -> __listType = stringAdapter.fromJson(reader)
                2 -> __children = childrenAdapter.fromJson(reader)
                else -> {
                    // On no match selectName returns -1 without consuming the name, so skipName
                    // and then skipValue are both needed to drop the pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteProductInformationItem(
            type = __type,
            listType = __listType,
            children = __children
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteProductInformationItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written as type, listType, children, whatever order the input had, and
        // null fields are handed to their adapters rather than left out.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("listType")
        stringAdapter.toJson(writer, value_.listType)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteProductInformationItem)"
}

/*
 * Converts RemoteProductInformation to and from a JSON object whose only key, children, is a
 * required non-null list of RemoteProductInformationItem. Each list element goes through the item
 * adapter Moshi supplies for that type, so together they read a two-level tree. Here children is
 * strict, while the items' own fields may be null.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteProductInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteProductInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "children"
    )

    private val childrenAdapter: JsonAdapter<List<RemoteProductInformationItem>> =
        moshi.adapter<List<RemoteProductInformationItem>>(
        Types.newParameterizedType(
            List::class.java,
            RemoteProductInformationItem::class.java
        ),
        emptySet(),
        "children"
    )

    override fun fromJson(reader: JsonReader): RemoteProductInformation {
        // Null acts as a marker that the key has not been seen yet, which the check after the loop
        // relies on.
        var __children: List<RemoteProductInformationItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit {"children":null} throws at once, naming both the property and the
                // JSON key.
                0 -> __children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                else -> {
                    // Unknown keys are discarded so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {} the key is never seen, so missingProperty throws here, while
        // {"children":[]} gives an empty list.
        return RemoteProductInformation(
            children = __children ?: throw Util.missingProperty("children", "children", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteProductInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteProductInformation)"
}

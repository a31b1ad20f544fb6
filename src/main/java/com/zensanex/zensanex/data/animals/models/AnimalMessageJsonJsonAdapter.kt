/*
 * Reads and writes AnimalMessageJson with Moshi's streaming reader and writer, mapping the JSON
 * keys title, preview and body onto its three nullable string fields. fromJson walks the object
 * once, leaves absent keys null and skips unknown ones. toJson always writes all three keys in
 * that order.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnimalMessageJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnimalMessageJson>() {
    /**
     * Positions in this list are the indexes matched in fromJson, so reordering it without
     * changing those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "preview",
        "body",
    )

    /**
     * One nullable String adapter serves all three fields, since each is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): AnimalMessageJson {
        var title: String? = null
        var previewMessage: String? = null
        var fullMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> previewMessage = nullableStringAdapter.fromJson(reader)
                2 -> fullMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnimalMessageJson(
            title = title,
            previewMessage = previewMessage,
            fullMessage = fullMessage,
        )
    }

    /**
     * Null fields are handed to the nullable adapter, and only a null message object is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: AnimalMessageJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.previewMessage)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.fullMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnimalMessageJson)"
}

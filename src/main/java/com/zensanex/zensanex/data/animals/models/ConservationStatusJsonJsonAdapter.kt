/*
 * Reads and writes ConservationStatusJson for Moshi, mapping the JSON key conservation-status to
 * the conservationStatus property. The value is required, so fromJson throws on a JSON null or a
 * missing key.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConservationStatusJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConservationStatusJson>() {
    /**
     * Only the hyphenated JSON name is matched here; the Kotlin name appears only in error
     * messages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conservation-status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "conservationStatus")

    override fun fromJson(reader: JsonReader): ConservationStatusJson? {
        var conservationStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors name both the property and the JSON key, so a failure points to the
                // hyphenated field.
                0 -> conservationStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conservationStatus", "conservation-status", reader)
            }
        }
        reader.endObject()
        // This check runs after endObject, so the key may come anywhere in the object, and unknown
        // keys are skipped above.
        return ConservationStatusJson(
                conservationStatus = conservationStatus ?: throw Util.missingProperty("conservationStatus",
                        "conservation-status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConservationStatusJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Writing the hyphenated key lets the output be read back by fromJson.
        writer.name("conservation-status")
        stringAdapter.toJson(writer, value_.conservationStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConservationStatusJson)"
}

/*
 * Reads and writes EmailJson as an object with a single required boolean key, email_exists.
 * fromJson loops over the keys, decodes the matching one with a boolean adapter and skips the
 * rest. After endObject it either builds EmailJson or throws. toJson writes only that key.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email_exists"
    )

    /**
     * Obtained for the primitive boolean type, which matches the non-null Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "emailAlreadyExists"
    )

    override fun fromJson(reader: JsonReader): EmailJson {
        // Stays null until email_exists is read; a repeated key overwrites the earlier value.
        var __emailAlreadyExists: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result throws unexpectedNull, naming the Kotlin property and the JSON
                // key.
                0 -> __emailAlreadyExists = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("emailAlreadyExists", "email_exists",
                    reader)
                else -> {
                    // Unknown names and their values are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} throws missingProperty here, while {"email_exists":true,"x":1} gives true because x
        // was skipped.
        return EmailJson(
            emailAlreadyExists = __emailAlreadyExists ?: throw
                Util.missingProperty("emailAlreadyExists", "email_exists", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email_exists")
        booleanAdapter.toJson(writer, value_.emailAlreadyExists)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailJson)"
}

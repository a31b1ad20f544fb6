/*
 * Reads and writes UpdateUserEmail as an object with one optional key, email. fromJson reads that
 * key with a nullable String adapter and skips any other key. A missing or null email gives a null
 * field rather than an error. toJson always emits the email name, whatever the value.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateUserEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserEmail>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "email"
    )

    override fun fromJson(reader: JsonReader): UpdateUserEmail {
        // Stays null unless an email key with a string value is read.
        var __email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> __email = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    // Unknown keys are dropped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateUserEmail(
            email = __email
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is always written, and a null email is passed on to the String adapter to
        // write.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserEmail)"
}

/*
 * Maps PhoneExistResponseJson to a JSON object with two required boolean keys, phone_exists and
 * phone_auth. One boolean adapter decodes both, and the selectName index decides which local gets
 * the value. Both keys must be present and non-null or construction throws. toJson always writes
 * both keys in a fixed order.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneExistResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneExistResponseJson>() {
    /**
     * Index 0 is phone_exists and index 1 is phone_auth; the when branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone_exists",
        "phone_auth"
    )

    /**
     * Shared by both flags, though it is labelled with only the first property's name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "phoneAlreadyExists"
    )

    override fun fromJson(reader: JsonReader): PhoneExistResponseJson {
        // Nullable locals record whether each key was seen; a key that appears twice keeps its
        // last value.
        var _phoneAlreadyExists: Boolean? = null
        var _isUsedForAuth: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _phoneAlreadyExists = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("phoneAlreadyExists", "phone_exists", reader)
                1 -> _isUsedForAuth = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isUsedForAuth", "phone_auth", reader)
                else -> {
                    // Any other key is skipped with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so for {"phone_auth":true} the error names
        // phoneAlreadyExists and phone_exists, and when both keys are missing only
        // phoneAlreadyExists is reported.
        return PhoneExistResponseJson(
            phoneAlreadyExists = _phoneAlreadyExists
                ?: throw Util.missingProperty("phoneAlreadyExists", "phone_exists", reader),
            isUsedForAuth = _isUsedForAuth
                ?: throw Util.missingProperty("isUsedForAuth", "phone_auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneExistResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_exists")
        booleanAdapter.toJson(writer, value_.phoneAlreadyExists)
        writer.name("phone_auth")
        booleanAdapter.toJson(writer, value_.isUsedForAuth)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhoneExistResponseJson)"
}

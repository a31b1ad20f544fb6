/*
 * Reads and writes UpdateUserPhone JSON using Moshi's streaming reader and writer. fromJson walks
 * the object, matches each key against a prebuilt options table, passes a matching value to a
 * nullable String adapter and skips any other key. toJson writes the single key followed by its
 * value.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateUserPhoneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateUserPhone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phone_number")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateUserPhone)"

  override fun fromJson(reader: JsonReader): UpdateUserPhone {
    var phone_number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // Both a JSON null and an absent key leave phone_number null.
        0 -> phone_number = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateUserPhone(
        phone_number = phone_number
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateUserPhone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phone_number)
    writer.endObject()
  }
}

/*
 * Converts UpdateUserRequest to and from JSON using Moshi's streaming API. Reading stores each
 * property in a nullable local as its key appears, in any order, and builds the object only after
 * endObject. Both Boolean flags must be present and non-null, or parsing throws. Writing emits all
 * five keys in a fixed order: the strings go through one shared nullable String adapter and the
 * flags through a Boolean adapter.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateUserRequest>() {
  /**
   * Option indexes follow this order, 0 for name through 4 for is_animal_push_allowed, and the
   * when branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "phone_number",
      "is_tracking_data_metric", "is_animal_push_allowed")

  /**
   * This single nullable String adapter serves name, email and phone_number.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is_tracking_data_metric")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateUserRequest)"

  override fun fromJson(reader: JsonReader): UpdateUserRequest {
    var name: String? = null
    var email: String? = null
    var phone_number: String? = null
    // These are nullable so that a key that never appeared can be told apart from false.
    var is_tracking_data_metric: Boolean? = null
    var is_animal_push_allowed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> phone_number = nullableStringAdapter.fromJson(reader)
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        3 -> {
          // An explicit JSON null for a required flag throws here rather than defaulting to false.
          is_tracking_data_metric = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("is_tracking_data_metric", "is_tracking_data_metric", reader)
        }
        4 -> {
          is_animal_push_allowed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("is_animal_push_allowed", "is_animal_push_allowed", reader)
        }
      }
    }
    reader.endObject()
    // An absent flag key throws at this point; for example,
    // {"name":"A","is_tracking_data_metric":true} fails on is_animal_push_allowed.
    return UpdateUserRequest(
        name = name,
        email = email,
        phone_number = phone_number,
        is_tracking_data_metric = is_tracking_data_metric ?: throw
            Util.missingProperty("is_tracking_data_metric", "is_tracking_data_metric", reader),
        is_animal_push_allowed = is_animal_push_allowed ?: throw
            Util.missingProperty("is_animal_push_allowed", "is_animal_push_allowed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateUserRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phone_number)
    writer.name("is_tracking_data_metric")
    booleanAdapter.toJson(writer, value_.is_tracking_data_metric)
    writer.name("is_animal_push_allowed")
    booleanAdapter.toJson(writer, value_.is_animal_push_allowed)
    writer.endObject()
  }
}

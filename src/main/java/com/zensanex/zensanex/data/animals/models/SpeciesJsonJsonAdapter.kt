/*
 * Converts SpeciesJson to and from JSON through Moshi. Delegate adapters taken from the Moshi
 * instance handle each field type, and the options table turns key names into indexes that
 * fromJson switches on. fromJson gathers fields into locals while walking the object and builds
 * the data class only after the object closes, so required fields are checked at the end. toJson
 * writes every property in a fixed order.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeciesJsonJsonAdapter(moshi: Moshi) : JsonAdapter<SpeciesJson>() {
  /**
   * The order here must match the branches in fromJson. selectName returns 0 for "name" through 10
   * for "android_shop_url", and -1 for any other key.
   */
  private val options: Options = Options.of("name", "name_plural", "text",
      "unseen_updates", "is_preview", "path_origin_icon", "icon", "ambassador_icon", "track_icon",
      "shop_image", "android_shop_url")

  /**
   * Shared by the four required string fields. It can still yield null for a JSON null, which
   * fromJson rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "unseen_updates")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_preview")

  /**
   * Shared by the five optional icon and image string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "path_origin_icon")

  override fun fromJson(reader: JsonReader): SpeciesJson {
    var name: String? = null
    var name_plural: String? = null
    var text: String? = null
    var unseen_updates: Int? = null
    var is_preview: Boolean? = null
    var path_origin_icon: String? = null
    var icon: String? = null
    var ambassador_icon: String? = null
    var track_icon: String? = null
    var shop_image: String? = null
    var android_shop_url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so its last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull. An absent key
        // is caught later by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> name_plural = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "name_plural", "name_plural", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        3 -> unseen_updates = nullableIntAdapter.fromJson(reader)
        4 -> is_preview = nullableBooleanAdapter.fromJson(reader)
        5 -> path_origin_icon = nullableStringAdapter.fromJson(reader)
        6 -> icon = nullableStringAdapter.fromJson(reader)
        7 -> ambassador_icon = nullableStringAdapter.fromJson(reader)
        8 -> track_icon = nullableStringAdapter.fromJson(reader)
        9 -> shop_image = nullableStringAdapter.fromJson(reader)
        10 -> android_shop_url = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("android_shop_url", "android_shop_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null here never appeared in the object, so construction throws
    // missingProperty. Optional fields pass through as null.
    return SpeciesJson(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        name_plural = name_plural ?: throw Util.missingProperty("name_plural", "name_plural",
            reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        unseen_updates = unseen_updates,
        is_preview = is_preview,
        path_origin_icon = path_origin_icon,
        icon = icon,
        ambassador_icon = ambassador_icon,
        track_icon = track_icon,
        shop_image = shop_image,
        android_shop_url = android_shop_url ?: throw Util.missingProperty("android_shop_url",
            "android_shop_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpeciesJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("name_plural")
    stringAdapter.toJson(writer, value_.name_plural)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    // Nullable fields are always handed to the writer, and its serializeNulls setting decides
    // whether a null one appears in the output.
    writer.name("unseen_updates")
    nullableIntAdapter.toJson(writer, value_.unseen_updates)
    writer.name("is_preview")
    nullableBooleanAdapter.toJson(writer, value_.is_preview)
    writer.name("path_origin_icon")
    nullableStringAdapter.toJson(writer, value_.path_origin_icon)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("ambassador_icon")
    nullableStringAdapter.toJson(writer, value_.ambassador_icon)
    writer.name("track_icon")
    nullableStringAdapter.toJson(writer, value_.track_icon)
    writer.name("shop_image")
    nullableStringAdapter.toJson(writer, value_.shop_image)
    writer.name("android_shop_url")
    stringAdapter.toJson(writer, value_.android_shop_url)
    writer.endObject()
  }

  /**
   * The capacity 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11 for
   * "SpeciesJson" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("SpeciesJson").append(')')
  }
}

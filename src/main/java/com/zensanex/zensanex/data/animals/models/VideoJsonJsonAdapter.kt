/*
 * Converts VideoJson to and from JSON through Moshi. fromJson reads keys into locals through the
 * options index table and skips unknown keys, then builds the object once the JSON object closes.
 * toJson writes all six properties in a fixed order.
 */
package com.zensanex.zensanex.data.animals.models

import com.zensanex.zensanex.data.animals.models.ImageJSON.AssetImageJSON
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoJsonJsonAdapter(moshi: Moshi) : JsonAdapter<VideoJson>() {
  /**
   * Positions 0 to 5 must stay aligned with the when branches in fromJson.
   */
  private val options: Options = Options.of("id", "asset_type", "status", "image", "image_poi",
      "asset_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "asset_type")

  /**
   * Hands the nested image object to whatever adapter Moshi provides for AssetImageJSON.
   */
  private val nullableAssetImageJSONAdapter: JsonAdapter<AssetImageJSON?> =
      moshi.adapter(AssetImageJSON::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): VideoJson {
    var id: String? = null
    var asset_type: String? = null
    var status: String? = null
    var image: AssetImageJSON? = null
    var image_poi: String? = null
    var asset_url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only id is required. A JSON null fails here, and an absent id fails at construction with
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> asset_type = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        // A null or missing image leaves the property null.
        3 -> image = nullableAssetImageJSONAdapter.fromJson(reader)
        4 -> image_poi = nullableStringAdapter.fromJson(reader)
        5 -> asset_url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        asset_type = asset_type,
        status = status,
        image = image,
        image_poi = image_poi,
        asset_url = asset_url
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("asset_type")
    nullableStringAdapter.toJson(writer, value_.asset_type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    // Null image and string fields are passed to the writer as null, and its serializeNulls
    // setting decides whether they appear.
    writer.name("image")
    nullableAssetImageJSONAdapter.toJson(writer, value_.image)
    writer.name("image_poi")
    nullableStringAdapter.toJson(writer, value_.image_poi)
    writer.name("asset_url")
    nullableStringAdapter.toJson(writer, value_.asset_url)
    writer.endObject()
  }

  /**
   * The capacity 31 equals the result length: 21 for the prefix, 9 for "VideoJson" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("VideoJson").append(')')
  }
}

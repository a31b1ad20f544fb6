/*
 * Converts ImageJSON.AssetImageJSON to and from JSON objects with four optional string keys, which
 * all share one nullable string adapter. While reading, each key that is found clears its own bit
 * in a mask. If all four appear, the primary constructor is called. Otherwise a cached reflective
 * default-argument constructor receives the mask and fills the absent fields with their null
 * defaults. Unknown keys are skipped, and writing always emits all four keys in declaration order.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ImageJSON_AssetImageJSONJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageJSON.AssetImageJSON>() {
  private val options: JsonReader.Options = JsonReader.Options.of("full_size", "medium", "original",
      "small")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "full_size"
  )

  @Volatile
  private var constructorRef: Constructor<ImageJSON.AssetImageJSON>? = null

  override fun fromJson(reader: JsonReader): ImageJSON.AssetImageJSON {
    var full_size: String? = null
    var medium: String? = null
    var original: String? = null
    var small: String? = null
    // Bits 0 to 3 stand for full_size, medium, original and small. For example, a body with only
    // full_size and small leaves 0xfffffff6, so medium and original take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            full_size = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            medium = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            original = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
          }
          3 -> {
            small = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    // All defaulted properties present: the primary constructor can be used directly
    if (mask == 0xfffffff0.toInt()) {
      return ImageJSON.AssetImageJSON(
        full_size = full_size,
        medium = medium,
        original = original,
        small = small
      )
    }
    // The lookup runs once and is kept in the volatile field, and a race only repeats it. The
    // trailing null passed to newInstance fills the marker parameter.
    val localConstructor: Constructor<ImageJSON.AssetImageJSON> = constructorRef ?:
        ImageJSON.AssetImageJSON::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      full_size,
      medium,
      original,
      small,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageJSON.AssetImageJSON?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full_size")
    nullableStringAdapter.toJson(writer, value_.full_size)
    writer.name("medium")
    nullableStringAdapter.toJson(writer, value_.medium)
    writer.name("original")
    nullableStringAdapter.toJson(writer, value_.original)
    writer.name("small")
    nullableStringAdapter.toJson(writer, value_.small)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact length of the label appended below.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ImageJSON.AssetImageJSON").append(')')
  }
}

/*
 * Converts ImageJSON to and from JSON objects with the keys id, title and image, using a Moshi
 * adapter for each value that is fetched once at construction. While reading, a bit mask records
 * whether the one defaulted property, image, appeared. If it did, the primary constructor builds
 * the result. Otherwise a cached reflective constructor receives the mask so Kotlin supplies the
 * default. Writing emits all three keys in a fixed order.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ImageJSONJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageJSON>() {
  /**
   * The index order is what fromJson's branches match: 0 is id, 1 is title, 2 is image, and an
   * unknown key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "id"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "title"
  )

  private val nullableAssetImageJSONAdapter: JsonAdapter<ImageJSON.AssetImageJSON?> =
      moshi.adapter(ImageJSON.AssetImageJSON::class.java, emptySet(),
      "image")

  @Volatile
  private var constructorRef: Constructor<ImageJSON>? = null

  override fun fromJson(reader: JsonReader): ImageJSON {
    var id: String? = null
    var title: String? = null
    var image: ImageJSON.AssetImageJSON? = null
    // All bits start set, and only bit 2 (image) is ever cleared, so a body that contains image
    // ends at 0xfffffffb.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit JSON null for id fails here, while a missing id fails only when the object
          // is built.
          0 -> id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
          1 -> {
            title = nullableStringAdapter.fromJson(reader)
          }
          2 -> {
            image = nullableAssetImageJSONAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    // All defaulted properties present: the primary constructor can be used directly
    if(mask == 0xfffffffb.toInt())
      return ImageJSON(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        image = image
      )
    else {
      // With image absent, the mask stays -1; bit 2 being set makes Kotlin's default-argument
      // constructor use null for image. The lookup is stored in the volatile field, so concurrent
      // first calls at most repeat it.
      val localConstructor: Constructor<ImageJSON> = constructorRef ?:
          ImageJSON::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ImageJSON.AssetImageJSON::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title,
        image,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImageJSON?) {
    // Only non-null values are accepted; as the message says, nullable output needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image")
    nullableAssetImageJSONAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of the label appended below.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ImageJSON").append(')')
  }
}

/*
 * Reads and writes AnimalUpdateJson for Moshi. fromJson walks the object's keys in any order,
 * skips unknown ones and stores each known value in a nullable local. A missing key and a JSON
 * null therefore both leave a field null, except display_at, which must be present and non-null.
 * No field has a default, so the constructor is called directly with no mask or reflection. toJson
 * writes all nine keys in the same order as options.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnimalUpdateJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimalUpdateJson>() {
    /**
     * Positions here are the indices matched in fromJson, from 0 for id to 8 for display_at, so
     * reordering them means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entry_type", "title",
            "body", "video", "images", "icon_type", "icon", "display_at")
    /**
     * One nullable String adapter serves id, title and body.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * javaObjectType gives a boxed Integer, so a JSON null yields null instead of failing;
     * entry_type and icon_type both use this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "entry_type")
    private val nullableVideoJsonAdapter: JsonAdapter<VideoJson?> =
            moshi.adapter(VideoJson::class.java, emptySet(), "video")
    private val nullableListOfImageJSONAdapter: JsonAdapter<List<ImageJSON>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageJSON::class.java),
            emptySet(), "images")
    private val nullableImageJSONAdapter: JsonAdapter<ImageJSON?> =
            moshi.adapter(ImageJSON::class.java, emptySet(), "icon")
    /**
     * This is a non-null String adapter, used only for display_at, the single required field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "display_at")

    override fun fromJson(reader: JsonReader): AnimalUpdateJson? {
        var id: String? = null
        var entry_type: Int? = null
        var title: String? = null
        var body: String? = null
        var video: VideoJson? = null
        var images: List<ImageJSON>? = null
        var icon_type: Int? = null
        var icon: ImageJSON? = null
        var display_at: String? = null
        reader.beginObject()
        // When a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> entry_type = nullableIntAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> body = nullableStringAdapter.fromJson(reader)
                4 -> video = nullableVideoJsonAdapter.fromJson(reader)
                5 -> images = nullableListOfImageJSONAdapter.fromJson(reader)
                6 -> icon_type = nullableIntAdapter.fromJson(reader)
                7 -> icon = nullableImageJSONAdapter.fromJson(reader)
                // An explicit JSON null for display_at fails here, while an absent key fails only
                // after the loop, at the constructor call.
                8 -> display_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "display_at", "display_at", reader)
            }
        }
        reader.endObject()
        return AnimalUpdateJson(
                id = id,
                entry_type = entry_type,
                title = title,
                body = body,
                video = video,
                images = images,
                icon_type = icon_type,
                icon = icon,
                display_at = display_at ?: throw Util.missingProperty("display_at", "display_at",
                        reader)
        )
    }

    /**
     * Null fields are passed to their adapters as well, and whether they appear as JSON null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AnimalUpdateJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("entry_type")
        nullableIntAdapter.toJson(writer, value_.entry_type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("video")
        nullableVideoJsonAdapter.toJson(writer, value_.video)
        writer.name("images")
        nullableListOfImageJSONAdapter.toJson(writer, value_.images)
        writer.name("icon_type")
        nullableIntAdapter.toJson(writer, value_.icon_type)
        writer.name("icon")
        nullableImageJSONAdapter.toJson(writer, value_.icon)
        writer.name("display_at")
        stringAdapter.toJson(writer, value_.display_at)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnimalUpdateJson)"
}

/*
 * Moshi adapter that reads and writes RemoteProductFaqQuestion as a JSON object with question_text
 * and answer_text keys. fromJson walks the object once, collects each key into a local and skips
 * unknown keys. It builds the object only after endObject. toJson writes both keys in a fixed
 * order.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteProductFaqQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteProductFaqQuestion>() {
    /**
     * The position of each name gives the selectName branch in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("question_text", "answer_text")

    /**
     * One non-null String adapter serves both fields; the name argument only labels errors.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "question_text")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RemoteProductFaqQuestion").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteProductFaqQuestion {
        var questionText: String? = null
        var answerText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, while a missing key is
                // caught after the loop; a repeated key keeps its last value.
                0 -> questionText = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("question_text", "question_text", reader)
                1 -> answerText = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("answer_text", "answer_text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared, which throws missingProperty
        // naming that JSON key.
        return RemoteProductFaqQuestion(
            question_text = questionText ?: throw Util.missingProperty("question_text",
                "question_text", reader),
            answer_text = answerText ?: throw Util.missingProperty("answer_text", "answer_text",
                reader)
        )
    }

    /**
     * Callers that want null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RemoteProductFaqQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question_text")
        stringAdapter.toJson(writer, value.question_text)
        writer.name("answer_text")
        stringAdapter.toJson(writer, value.answer_text)
        writer.endObject()
    }
}

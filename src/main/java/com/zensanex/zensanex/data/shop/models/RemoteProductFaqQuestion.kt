/*
 * Two required strings; the JSON keys match the property names exactly.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteProductFaqQuestion(
    val question_text: String,
    val answer_text: String
)

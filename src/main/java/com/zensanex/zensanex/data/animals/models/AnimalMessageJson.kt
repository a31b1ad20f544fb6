package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Transform into [animal.AnimalMessage] **/
@JsonClass(generateAdapter = true)
data class AnimalMessageJson(

    @Json(name = "title")
    val title: String?,

    // Preview of the message
    @Json(name = "preview")
    val previewMessage: String?,

    @Json(name = "body")
    val fullMessage: String?
)

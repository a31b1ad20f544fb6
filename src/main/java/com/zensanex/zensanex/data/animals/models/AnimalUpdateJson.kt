/*
 * Holds one animal update entry as it comes from JSON, with every field nullable except
 * display_at.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonClass

/**
 * A missing key and a JSON null both give null here.
 */
@JsonClass(generateAdapter = true)
data class AnimalUpdateJson(
        val id: String?,
        val entry_type: Int?,
        val title: String?,
        val body: String?,
        val video: VideoJson?,
        val images: List<ImageJSON>?,
        val icon_type: Int?,
        val icon: ImageJSON?,
        val display_at: String
)

/*
 * Holds one video asset record from JSON, where only id is required and the nested image is
 * decoded as AssetImageJSON.
 */
package com.zensanex.zensanex.data.animals.models

import com.zensanex.zensanex.data.animals.models.ImageJSON.AssetImageJSON
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoJson(
        val id: String,
        val asset_type: String?,
        val status: String?,
        val image: AssetImageJSON?,
        val image_poi: String?,
        val asset_url: String?
)

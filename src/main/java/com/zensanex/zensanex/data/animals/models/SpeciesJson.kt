/*
 * Describes one species record as it appears in JSON, binding each key to the matching property.
 * Four strings are required, and the rest may be missing or null.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this type through SpeciesJsonJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class SpeciesJson(
        @Json(name = "name") val name: String,
        @Json(name = "name_plural") val name_plural: String,
        @Json(name = "text") val text: String,
        @Json(name = "unseen_updates") val unseen_updates: Int?,
        @Json(name = "is_preview") val is_preview: Boolean?,
        @Json(name = "path_origin_icon") val path_origin_icon: String?,
        @Json(name = "icon") val icon: String?,
        @Json(name = "ambassador_icon") val ambassador_icon: String?,
        @Json(name = "track_icon") val track_icon: String?,
        @Json(name = "shop_image") val shop_image: String?,
        @Json(name = "android_shop_url") val android_shop_url: String,
)

/*
 * Holds one image record read from JSON: a required id, an optional title, and optional size
 * variants that default to null when absent.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageJSON(
    val id: String,
    val title: String?,
    val image: AssetImageJSON? = null
){
    @JsonClass(generateAdapter = true)
    data class AssetImageJSON(
        val full_size: String? = null,
        val medium: String? = null,
        val original: String? = null,
        val small: String? = null
    )

}

/*
 * One page of coordinate results: a required count, an optional next string, and results
 * defaulting to an empty list.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinatePageJson(
    val count: Int,
    val next: String? = null,
    val results: List<CoordinateJson> = emptyList()
)

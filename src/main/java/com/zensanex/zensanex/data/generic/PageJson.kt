/*
 * Generic Moshi-adapted page: a count, an optional next value and results, empty by default.
 */
package com.zensanex.zensanex.data.generic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageJson<T>(
        var count: Int,
        var next: String? = null,
        var results: List<T> = listOf()
)

/*
 * Moshi-adapted error entry whose field and message both default to null.
 */
package com.zensanex.zensanex.data.generic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonError(
        val field: String? = null,
        val message: String? = null
)

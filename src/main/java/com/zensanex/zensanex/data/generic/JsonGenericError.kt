/*
 * Moshi-adapted error body that holds JsonError entries, empty by default, plus an optional type.
 */
package com.zensanex.zensanex.data.generic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonGenericError(
        val errors: List<JsonError> = listOf(),
        val error_type: String? = null
)

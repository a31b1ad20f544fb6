/*
 * Holds a single conservation status string read from the hyphenated JSON key.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConservationStatusJson(
        @Json(name = "conservation-status")
        val conservationStatus: String
)

/*
 * Wraps a required, non-null list of items read from the JSON key children.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteProductInformation(
    @Json(name = "children")
    val children: List<RemoteProductInformationItem>,
)

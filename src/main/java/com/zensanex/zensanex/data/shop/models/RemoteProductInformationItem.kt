/*
 * Top-level node of the information tree; all fields are nullable, and it has listType where child
 * nodes have value, url and title.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteProductInformationItem(
    @Json(name = "type")
    val type: String?,
    @Json(name = "listType")
    val listType: String?,
    @Json(name = "children")
    val children: List<RemoteProductInformationChild>?,
)

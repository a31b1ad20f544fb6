/*
 * Recursive node whose fields, including its children list, are all nullable, so any key may be
 * absent or null.
 */
package com.zensanex.zensanex.data.shop.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteProductInformationChild(
    @Json(name = "type")
    val type: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "children")
    val children: List<RemoteProductInformationChild>?,
)

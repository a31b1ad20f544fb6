/*
 * Moshi-readable response holding one required ambassador_link string.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class VipAffiliateLinkResponse(
  val ambassador_link: String,
)

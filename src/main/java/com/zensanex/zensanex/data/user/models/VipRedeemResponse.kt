/*
 * Moshi-readable response holding one required ambassador_purchase_url string.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class VipRedeemResponse(
  val ambassador_purchase_url: String,
)

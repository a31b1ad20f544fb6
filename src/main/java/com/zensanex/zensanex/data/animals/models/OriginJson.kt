package com.zensanex.zensanex.data.animals.models

/**
 * Data model for OriginJSON.
 */
data class OriginJson(
  val hide_origin_date: Boolean,
  val coordinates: CoordinateJson
)

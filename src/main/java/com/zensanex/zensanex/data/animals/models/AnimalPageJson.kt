/*
 * Holds one decoded page: a count, an optional next value, and the animals (empty when absent).
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimalPageJson(
    val count: Int,
    val next: String? = null,
    val results: List<AnimalJson> = listOf()
)

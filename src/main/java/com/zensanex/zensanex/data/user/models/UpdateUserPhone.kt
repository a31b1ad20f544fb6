/*
 * Request body holding one nullable phone number, serialized through Moshi's generated adapter.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserPhone(
    val phone_number: String?
)

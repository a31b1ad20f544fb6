/*
 * Holds whether an email already exists, read from the JSON key email_exists.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailJson(
    @Json(name = "email_exists")
    val emailAlreadyExists: Boolean
)

/*
 * Carries a single email value that may be null.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserEmail(
    val email: String?
)

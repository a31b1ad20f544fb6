/*
 * Two required flags, read from the keys phone_exists and phone_auth into phoneAlreadyExists and
 * isUsedForAuth.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneExistResponseJson(
    @Json(name = "phone_exists")
    val phoneAlreadyExists: Boolean,
    @Json(name = "phone_auth")
    val isUsedForAuth: Boolean

)

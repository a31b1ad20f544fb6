/*
 * Wraps one nullable qr_origin_code string; unlike the other models it carries no @JsonClass
 * annotation.
 */
package com.zensanex.zensanex.data.animals.models

data class FollowAnimalRequest(
    val qr_origin_code: String?,
)

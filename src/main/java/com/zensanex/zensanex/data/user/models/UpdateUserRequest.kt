/*
 * Profile update body: the three text fields may be null, but both boolean flags are required.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserRequest(
        val name: String?,
        val email: String?,
        val phone_number:String?,
        val is_tracking_data_metric: Boolean,
        val is_animal_push_allowed: Boolean

)

/*
 * Models a user record read from JSON. Only id is required; every other field is nullable, so
 * absent or null values in the input are accepted for them. Each @Json name repeats the property
 * name, which keeps the wire key fixed even if a Kotlin property is renamed.
 */
package com.zensanex.zensanex.data.user.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserJson(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone_number") val phone_number: String?,
    @Json(name = "is_tracking_data_metric") val is_tracking_data_metric: Boolean?,
    @Json(name = "is_animal_push_allowed") val is_animal_push_allowed: Boolean?,
    @Json(name = "date_joined") val date_joined: String?,
    @Json(name = "affiliate_purchases_cnt") val affiliate_purchases_cnt: Int?,
    @Json(name = "has_redeemed_ambassador") val has_redeemed_ambassador: Boolean?,
    @Json(name = "has_purchased_ambassador") val has_purchased_ambassador: Boolean?,
    @Json(name = "has_revealed_current_ambassador") val has_revealed_current_ambassador: Boolean?,
    @Json(name = "has_followed_ambassador") val has_followed_ambassador: Boolean?,
    @Json(name = "ambassador_redeem_link") val ambassador_redeem_link: String?,
    @Json(name = "is_new_feature_enabled") val is_new_feature_enabled: Boolean?
)

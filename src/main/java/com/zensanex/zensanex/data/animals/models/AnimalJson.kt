/*
 * Moshi model for one animal record as sent in JSON. Each property is bound to its JSON key by its
 * @Json name, and nested objects such as images, partner, message and live video are parsed by
 * their own model types. The old_animal field holds another AnimalJson, so a record can nest an
 * earlier record of itself.
 */
package com.zensanex.zensanex.data.animals.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Non-null properties with no default (id, name,
 * species, has_update and hide_dates) must be present and non-null, or parsing fails with a
 * JsonDataException. The "live_video" key fills videoJson, whose name differs from the key.
 */
@JsonClass(generateAdapter = true)
data class AnimalJson(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "images") val images: List<ImageJSON>? = null,
    @Json(name = "icon") val icon: ImageJSON? = null,
    @Json(name = "last_move") val last_move: CoordinateJson? = null,
    @Json(name = "bio") val bio: String? = null,
    @Json(name = "species") val species: String,
    @Json(name = "partner") val partner: String? = null,
    @Json(name = "partner_obj") val partner_obj: PartnerJson? = null,
    @Json(name = "tracking_status") val tracking_status: String? = null,
    @Json(name = "has_redemption_pending") val has_redemption_pending: Boolean? = null,
    @Json(name = "is_current_ambassador") val is_current_ambassador: Boolean? = null,
    @Json(name = "duration_left_as_ambassador") val duration_left_as_ambassador: Int? = null,
    @Json(name = "age") val age: Int? = null,
    @Json(name = "weight") val weight: Double? = null,
    @Json(name = "offspring") val offspring: Int? = null,
    @Json(name = "threat") val threat: String? = null,
    @Json(name = "conservation_status") val conservation_status: String? = null,
    @Json(name = "total_distance") val total_distance: Double? = null,
    @Json(name = "total_avg_speed") val total_avg_speed: Double? = null,
    @Json(name = "distance") val distance: Double? = null,
    @Json(name = "avg_speed") val avg_speed: Double? = null,
    @Json(name = "followers") val followers: Int?,
    @Json(name = "old_animal") val old_animal: AnimalJson?,
    @Json(name = "has_update") val has_update: Boolean,
    @Json(name = "feed_unread_cnt") val feed_unread_cnt: Int?,
    @Json(name = "hide_dates") val hide_dates: Boolean,
    @Json(name = "message") val message: AnimalMessageJson?,
    @Json(name = "live_video") val videoJson: VideoJson?
)

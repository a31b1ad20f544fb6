/*
 * Maps a domain RegisterDeviceRequest to its JSON form and fixes the message type.
 */
@file:JvmName("RegisterDeviceRequestJsonKt")

package com.zensanex.zensanex.data.user.models

import domain.RegisterDeviceRequest

/**
 * registrationToken becomes registration_id, and cloud_message_type is always "FCM".
 */
val RegisterDeviceRequest.asJson
    get() = RegisterDeviceRequestJson(
        deviceId,
        registrationToken,
        "FCM"
    )

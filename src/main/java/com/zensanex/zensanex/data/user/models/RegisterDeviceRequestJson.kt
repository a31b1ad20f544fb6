/*
 * Carries a device id, a registration id and a cloud message type, using snake_case property
 * names.
 */
package com.zensanex.zensanex.data.user.models

data class RegisterDeviceRequestJson(
    val device_id: String,
    val registration_id: String,
    val cloud_message_type: String
)

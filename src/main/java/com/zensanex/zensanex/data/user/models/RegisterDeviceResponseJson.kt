/*
 * Holds a device-registration record: numeric id, optional name and application id, registration
 * and device ids, an active flag, a LocalDateTime creation time and a message type.
 */
package com.zensanex.zensanex.data.user.models

import java.time.LocalDateTime

class RegisterDeviceResponseJson(
    val id: Int,
    val name: String?,
    val application_id: String?,
    val registration_id: String,
    val device_id: String,
    val active: Boolean,
    val date_created: LocalDateTime,
    val cloud_message_type: String
)

/*
 * Adds a UserData extension property that copies its five editable fields into a new
 * UpdateUserRequest each time it is read.
 */
@file:JvmName("UpdateUserRequestKt")

package com.zensanex.zensanex.data.user.models

import user.UserData

val UserData.asUpdateRequest: UpdateUserRequest
    get() = UpdateUserRequest(
        name = name,
        email = email,
        phone_number = phone_number,
        is_tracking_data_metric = is_tracking_data_metric,
        is_animal_push_allowed = is_animal_push_allowed
    )

/*
 * Maps the registration response to the domain RegisterDeviceResponse through its no-argument
 * constructor.
 */
@file:JvmName("RegisterDeviceResponseJsonKt")

package com.zensanex.zensanex.data.user.models

import domain.RegisterDeviceResponse

val RegisterDeviceResponseJson.asModel
    get() = RegisterDeviceResponse()

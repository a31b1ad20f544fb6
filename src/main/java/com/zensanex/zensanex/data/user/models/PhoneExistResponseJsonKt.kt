/*
 * Converts the JSON model to the domain PhoneExistResponse, passing both flags by position.
 */
@file:JvmName("PhoneExistResponseJsonKt")

package com.zensanex.zensanex.data.user.models

import domain.PhoneExistResponse

/**
 * Both arguments are Boolean, so a change in the domain constructor's parameter order would swap
 * them without a compile error.
 */
val PhoneExistResponseJson.asModel
    get() = PhoneExistResponse(
        phoneAlreadyExists,
        isUsedForAuth
    )

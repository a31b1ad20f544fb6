/*
 * Converts thrown exceptions and parsed API error payloads into GenericError variants, using
 * network, parsing, permission or unknown categories.
 */
@file:JvmName("ErrorExtensionsKt")

package com.zensanex.zensanex.data.generic

import com.squareup.moshi.JsonDataException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Unlike mapGenericLocalError, this keeps the exception's own message, even for network failures.
 */
val Throwable.mapError: GenericError
    get() = when (this) {
        is UnknownHostException -> GenericError.NoNetwork(localizedMessage)
        is ConnectException -> GenericError.NoNetwork(localizedMessage)
        else -> GenericError.Unknown(localizedMessage)
    }

@Suppress("PrivatePropertyName")
private const val NO_INTERNET_CONNECTION_ERROR = "No internet connection. Please try again."

/**
 * IllegalArgumentException is replaced with a fixed message, and connection failures get a
 * user-facing retry text.
 */
fun mapGenericLocalError(throwable: Throwable): GenericError = when (throwable) {
    is IllegalArgumentException -> GenericError.Unknown("Something went wrong")
    is UnknownHostException -> GenericError.NoNetwork(NO_INTERNET_CONNECTION_ERROR)
    is ConnectException -> GenericError.NoNetwork(NO_INTERNET_CONNECTION_ERROR)
    is JsonDataException -> GenericError.ErrorParsing(throwable.localizedMessage)
    else -> GenericError.Unknown(throwable.localizedMessage)
}

@Suppress("NonExhaustiveWhenStatements")
fun mapGenericNetworkError(
    errorCode: Int,
    error: JsonGenericError?,
): Throwable {
    // Only the first entry in errors supplies the message; an empty list gives null.
    val detailedErrorMessage = error?.errors?.firstOrNull()?.message
    // error_type is checked before the status code, and a null error falls back to the status code
    // alone. A 403 with "PermissionDenied" gives NoPermission, while a 403 without it gives
    // Unknown.
    return when (error?.error_type ?: "") {
        "NotAuthenticated", "PermissionDenied" -> GenericError.NoPermission(detailedErrorMessage)
        else -> when (errorCode) {
            401 -> GenericError.NoPermission(detailedErrorMessage)
            else ->  GenericError.Unknown(detailedErrorMessage)
        }
    }
}

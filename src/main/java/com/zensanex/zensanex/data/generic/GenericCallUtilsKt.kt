/*
 * Runs a block that already returns a Result and turns any thrown Exception into a Result instead
 * of letting it escape.
 */
@file:JvmName("GenericCallUtilsKt")

package com.zensanex.zensanex.data.generic

import app.billing.Failure
import app.billing.Result

inline fun <T> safeCall(action: () -> Result<T>): Result<T> {
    return try {
        action()
    } catch (e: Exception) {
        Failure(e)
    }
}

/**
 * The caller's onError builds the result, so it can recover with a Success or wrap the exception
 * in another way.
 */
inline fun <T> safeCall(onError: (exception: Exception) -> Result<T>, action: () -> Result<T>): Result<T> {
    return try {
        action()
    } catch (e: Exception) {
        onError(e)
    }
}

/*
 * Shared response helpers: a 3xx range check, and parsing of error bodies into a Failure through a
 * caller-supplied mapper.
 */
@file:JvmName("BaseRepositoryKt")

package com.zensanex.zensanex.data.generic

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import app.billing.Failure
import retrofit2.Response

/**
 * The range is inclusive: 302 and 308 give true, 309 gives false.
 */
fun <T> Response<T>.isRedirection(): Boolean = this.code() in 300..308

fun <Json, T> parseError(
    response: Response<Json>,
    moshi: Moshi,
    callback: (JsonGenericError?, ErrorCode) -> Throwable,
): Failure {
    val jsonError = response.errorBody()?.let { body ->
        val type = body.contentType()
        // Only these two media types are parsed, so an error body of any other type leaves
        // jsonError null.
        if (type == "text/json".toMediaType() || type == "application/vnd.zensanex+json".toMediaType()) {
            // string() consumes the body, so it can be read only once.
            val result = body.string()
            moshi.adapter<JsonGenericError>(JsonGenericError::class.java).fromJson(result)
        }
        else {
            null
        }
    }

    // The callback runs even when there is no body or it could not be parsed, and then receives
    // null.
    return Failure(
        callback(
            jsonError,
            ErrorCode(
                code = response.code(),
                message = response.message()
            )
        )
    )
}

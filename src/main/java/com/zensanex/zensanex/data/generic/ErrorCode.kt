/*
 * Holds an HTTP status code and its reason phrase for error mapping.
 */
package com.zensanex.zensanex.data.generic

data class ErrorCode(
    val code: Int,
    val message: String?,
)

/*
 * Models failure kinds as a closed set of throwables, so a when over GenericError can cover every
 * case.
 */
package com.zensanex.zensanex.data.generic

sealed class GenericError : Throwable() {
    /**
     * Each case overrides Throwable.message, which stays null unless text is passed.
     */
    data class NoNetwork(override val message: String? = null) : GenericError()
    data class NoPermission(override val message: String? = null) : GenericError()
    data class EmptyResponse(override val message: String? = null) : GenericError()
    data class ErrorParsing(override val message: String? = null) : GenericError()
    data class Unknown(override val message: String? = null) : GenericError()
}

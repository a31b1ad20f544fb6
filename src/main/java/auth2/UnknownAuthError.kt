/*
 * Status carrying the message of a sign-in error that matched no specific type.
 */
package auth2

import errors.Status

data class UnknownAuthError(override val message: String?) : Status() {
    override fun toString(): String = "Unknown(message=$message)"
}

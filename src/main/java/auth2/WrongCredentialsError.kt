/*
 * Status for rejected sign-in credentials, defaulting to a password-retry message.
 */
package auth2

import errors.Status

data class WrongCredentialsError(override val message: String? = "Incorrect password. Please try again.") : Status() {
    override fun toString(): String = "WrongCredentials(message=$message)"
}

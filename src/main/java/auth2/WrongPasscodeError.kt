/*
 * AuthError for a rejected passcode, built with its message and code 2.
 */
package auth2

import auth.AuthError

data class WrongPasscodeError(override val message: String = "Incorrect passcode. Try again.") : AuthError(message, 2) {
    override fun toString(): String = "WrongCredentials(message=$message)"
}

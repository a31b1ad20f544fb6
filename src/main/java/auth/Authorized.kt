/*
 * Defines an AuthState case that carries the user's data.
 */
package auth

import model.UserData

data class Authorized(val user: UserData) : AuthState()

/*
 * Holds the current name, email and phone text plus the login method.
 */
package app.home

import app.auth2.LoginMethod

internal data class FieldData(
    val name: String,
    val email: String,
    val phone: String,
    val loginMethod: LoginMethod
)

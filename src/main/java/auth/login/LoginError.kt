/*
 * Represents a failed login as a LoginState that carries its throwable and prints it as
 * Error(...).
 */
package auth.login

data class LoginError(val throwable: Throwable) : LoginState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}

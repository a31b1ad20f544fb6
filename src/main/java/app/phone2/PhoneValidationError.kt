/*
 * Error result holding a message; toString prints only Error(message=...).
 */
package app.phone2

data class PhoneValidationError(
    val message: String,
) : ResourceData() {
    override fun toString(): String = "Error(message=$message)"
}

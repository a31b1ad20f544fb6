/*
 * Failed save result carrying a message; toString prints it as Error(message=...).
 */
package app.home

data class SaveError(val message: String) : SaveResult() {
    override fun toString(): String = "Error(message=$message)"
}

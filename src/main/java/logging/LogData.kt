/*
 * Holds one key and value pair, both non-null strings, with value equality.
 */
package logging

data class LogData(
    val key: String,
    val value: String
)

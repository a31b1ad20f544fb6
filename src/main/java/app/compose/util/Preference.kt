/*
 * Holds a string key together with a long value that may be null.
 */
package app.compose.util

data class Preference(val key: String, val value: Long?)

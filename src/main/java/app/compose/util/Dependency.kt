/*
 * Pairs a work spec id with the id of the prerequisite it depends on.
 */
package app.compose.util

internal class Dependency(
    val workSpecId: String,
    val prerequisiteId: String,
)

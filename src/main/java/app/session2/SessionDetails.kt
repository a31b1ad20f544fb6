/*
 * Holds one session identifier, and data class equality compares only that id.
 */
package app.session2

data class SessionDetails(val sessionId: String)

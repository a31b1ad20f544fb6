/*
 * Groups a message text with its LogData entries and an optional error string.
 */
package logging

data class RemoteMessage(
    val message: String,
    val logData: List<LogData>,
    val errorString: String?
)

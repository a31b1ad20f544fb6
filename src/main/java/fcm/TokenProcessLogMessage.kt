/*
 * Supplies a log line for a token update, built only when invoked: the old id, the new token
 * (printed as null when absent) and the updating flag.
 */
package fcm

internal class TokenProcessLogMessage(
    private val handler: FcmController,
    private val oldId: String,
    private val token: String?,
    private val updating: Boolean
) : Function0<String> {
    override fun invoke(): String =
        "FCM_7.2.0_FcmController processToken() oldId: = $oldId token = $token--updating[true/false]: $updating"
}

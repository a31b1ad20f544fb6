/*
 * Each enum constant carries an integer code, and invoke() turns that code into a fixed log
 * string, so a logger can take the constant as a lazy message supplier. Codes 3 and 4 yield the
 * same text, as do 7 and 8.
 */
package fcm

internal enum class FcmLogMessage(private val type: Int) : Function0<String> {
    INITIALISE_MODULE(0),
    ON_BACKGROUND_MODULE(1),
    NOTIFY_NON_MOENGAGE_PUSH(2),
    ON_BACKGROUND_TOKEN(3),
    ON_BACKGROUND_TOKEN_RETRY(4),
    TOKEN_RESULT_FAILED(5),
    REGISTER_PUSH_START(6),
    REGISTER_PUSH_DETAIL(7),
    REGISTER_PUSH_FALLBACK(8),
    SCHEDULE_TOKEN_RETRY(9),
    TOKEN_REGISTRATION_RUN(10),
    PROCESS_TOKEN(11),
    ;

    /**
     * The branch is chosen by the stored code, not by ordinal. Any code without its own branch
     * falls to the last string; here that is only 11, PROCESS_TOKEN.
     */
    override fun invoke(): String =
        when (type) {
            0 -> "FCM_7.2.0_FcmModuleManager initialiseModule() : Initialising FCM module"
            1 -> "FCM_7.2.0_FcmModuleManager onAppBackground() : "
            2 -> "FCM_7.2.0_NotifyHelper notifyNonMoEngagePush() : "
            3 -> "FCM_7.2.0_TokenRegistrationHandler onAppBackground() : "
            4 -> "FCM_7.2.0_TokenRegistrationHandler onAppBackground() : "
            5 -> "FCM_7.2.0_TokenRegistrationHandler processTokenRegistrationResult() : Task<InstanceIdResult> failed. "
            6 -> "FCM_7.2.0_TokenRegistrationHandler registerForPush() : Will try to register for push"
            7 -> "FCM_7.2.0_TokenRegistrationHandler registerForPush() : "
            8 -> "FCM_7.2.0_TokenRegistrationHandler registerForPush() : "
            9 -> "FCM_7.2.0_TokenRegistrationHandler scheduleTokenRegistrationRetry() : "
            10 -> "FCM_7.2.0_TokenRegistrationHandler run() : Will attempt to register for token"
            else -> "FCM_7.2.0_FcmController processToken() : "
        }
}

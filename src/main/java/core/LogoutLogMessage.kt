/*
 * Supplies logout log text lazily: invoke() maps the stored id to a fixed handleLogout,
 * notifyLogoutCompleteListener or trackLogoutEvent string, and any id outside 0 to 4 gets the
 * plain trackLogoutEvent text.
 */
package core

import logout.LogoutHandler
import kotlin.jvm.internal.Lambda

internal class LogoutLogMessage(
    private val logoutHandler: LogoutHandler,
    private val messageId: Int
) : Lambda<String>(0), Function0<String> {

    /**
     * Only messageId decides the text; the stored logoutHandler is not read here.
     */
    override fun invoke(): String = when (messageId) {
        LOGOUT_STARTED -> {
            "Core_LogoutHandler handleLogout() : Logout process started."
        }
        LOGOUT_COMPLETED -> {
            "Core_LogoutHandler handleLogout() : Logout process completed."
        }
        HANDLE_LOGOUT -> {
            "Core_LogoutHandler handleLogout() : "
        }
        NOTIFY_LOGOUT_COMPLETE_LISTENER -> {
            "Core_LogoutHandler notifyLogoutCompleteListener() : "
        }
        SDK_DISABLED -> {
            "Core_LogoutHandler trackLogoutEvent() : SDK disabled."
        }
        else -> {
            "Core_LogoutHandler trackLogoutEvent() : "
        }
    }

    private companion object {
        const val LOGOUT_STARTED = 0
        const val LOGOUT_COMPLETED = 1
        const val HANDLE_LOGOUT = 2
        const val NOTIFY_LOGOUT_COMPLETE_LISTENER = 3
        const val SDK_DISABLED = 4
    }
}

/*
 * Builds one log message per call from a numeric message id and a boolean flag, so the text is
 * only produced when the function value is invoked. Ids 0 through 9 each select a fixed template
 * with the flag appended, except id 4, which returns the flag alone. Any other id falls through to
 * the focus-change template.
 */
package core.tracking

import core.authority.AuthorityHandler

internal class FlagLog(
    private val messageId: Int,
    private val flag: Boolean
) : () -> Any {

    // Always builds the authority-blocked message (id 1).
    constructor(handler: AuthorityHandler, flag: Boolean) : this(1, flag)

    /**
     * For example, FlagLog(5, true)() yields the can-process-request text ending in true.
     */
    override fun invoke(): Any = when (messageId) {
        0 -> "Core_PermissionTracker trackNotificationPermissionState() : isNotificationEnabled: $flag"
        1 -> "Core_AuthorityHandler isAuthorityBlocked(): $flag"
        2 -> "Core_StorageUtils shouldEncryptSharedPreference(): $flag"
        3 -> "PushBase_8.3.0_PermissionHandler checkNotificationPermissionState(): isNotificationEnabled = $flag"
        4 -> flag
        5 -> "Core_Utils canProcessRequestInCurrentState() : can process request? $flag"
        6 -> "Core_Utils hasStorageEncryptionRequirementsMet(): check passed? $flag"
        7 -> "Core_ReportsManager backgroundSync() : Did report add succeed for all instances? $flag"
        8 -> "InApp_8.6.0_InAppModuleManager updateInAppVisibility(): Visibility State: $flag"
        9 -> "InApp_8.6.0_Utils canShowInApp() : Can show InApp? $flag"
        else -> "InApp_8.6.0_ViewEngineUtils updateTextSizeOnFocusChange() : hasFocus:$flag"
    }
}

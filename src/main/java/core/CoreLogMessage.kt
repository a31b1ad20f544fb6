/*
 * Builds log text on demand: each object keeps only an integer message id, and invoke() maps that
 * id to a fixed string when the logger asks for it. Two messages read SdkInstanceManager state
 * inside invoke(), so the instance count and default-instance flag they report are those at the
 * moment the text is produced, not when the object was created. The companion holds the id
 * constants plus shared prebuilt objects for the ids used without an instance; other messages are
 * built by callers through the two-argument constructor.
 */
package core

import model.SdkInstance
import kotlin.jvm.internal.Lambda

internal class CoreLogMessage(
    private val messageId: Int
) : Lambda<String>(0), Function0<String> {

    /**
     * The sdkInstance argument is not stored; only messageId reaches the primary constructor, so
     * two objects with the same id produce identical text.
     */
    constructor(sdkInstance: SdkInstance, messageId: Int) : this(messageId)

    override fun invoke(): String {
        // Any id without a branch, such as 27 or -1, falls to else and yields the onUserIdentified
        // text.
        return when (messageId) {
            UNIQUE_ID_EMPTY -> "Unique Id cannot be empty. Not Accepted"
            STORAGE_DISABLED -> "Core_CoreInternalHelper isStorageAndAPICallEnabled(): Storage and network calls are disabled."
            COUPON_DIALOG -> "Core_CouponCodeHandler showDialogIfRequired() : "
            // Reads the size of SdkInstanceManager.instances at invoke time; for example, with two
            // stored instances the message ends in "Current Instance Count: 2".
            INSTANCE_COUNT -> "Core_SdkInstanceManager addInstanceIfPossible() Current Instance Count: ${SdkInstanceManager.instances.size}"
            // Prints true or false depending on whether SdkInstanceManager.defaultInstance is set
            // when this text is evaluated.
            DEFAULT_INSTANCE_INITIALISED -> "Core_SdkInstanceManager addInstanceIfPossible() Is default instance initialised? ${SdkInstanceManager.defaultInstance != null}"
            MAX_LIMIT_IGNORED -> "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached."
            DISABLE_SDK_SYNC -> "Core_ComplianceHelper disableSdk(): isAsyncOperation: false"
            SDK_ALREADY_DISABLED -> "Core_ComplianceHelper disableSdk(): SDK Already Disabled"
            DISABLE_SDK -> "Core_ComplianceHelper disableSdk() : "
            ENABLE_SDK_SYNC -> "Core_ComplianceHelper enableSdk(): isAsyncOperation: false"
            SDK_ALREADY_ENABLED -> "Core_ComplianceHelper enableSdk(): SDK Already Enabled"
            ENABLE_SDK -> "Core_ComplianceHelper enableSdk() : "
            UPDATE_INSTANCE_CONFIG -> "Core_ComplianceHelper updateInstanceConfig() : "
            LOGOUT_USER -> "Core_CoreController logoutUser() : "
            REGISTER_ACTIVITY_LIFECYCLE -> "Core_CoreController registerActivityLifecycle() : "
            ACTIVITY_OBSERVER_REGISTERED -> "Core_CoreController registerActivityLifecycle() : Observer registered"
            REGISTERING_ACTIVITY_OBSERVER -> "Core_CoreController registerActivityLifecycle() : Registering observer."
            REGISTER_PROCESS_OBSERVER -> "Core_CoreController registerProcessLifecycleObserver() : "
            PROCESS_OBSERVER_ALREADY_REGISTERED -> "Core_CoreController registerProcessLifecycleObserver() : Observer already registered."
            PROCESS_OBSERVER_MAIN_THREAD -> "Core_CoreController registerProcessLifecycleObserver() : Moving to main thread to register."
            REGISTER_PROCESS_OBSERVER_ON_MAIN -> "Core_CoreController registerProcessLifecycleObserver() : "
            SET_ALIAS -> "Core_CoreController setAlias() : "
            SET_UNIQUE_ID -> "Core_CoreController setUniqueId() : "
            SET_USER_ATTRIBUTE -> "Core_CoreController setUserAttribute() : "
            // The text always says true, whatever instance was passed to the constructor.
            INCOMING_INSTANCE_DEFAULT -> "Core_SdkInstanceManager addInstanceIfPossible() Is incoming instance default? true"
            HANDLE_USER_IDENTIFIED -> "Core_UserIdentificationHandler handleUserIdentified() : "
            DELETE_USER_SKIPPED -> "Core_UserIdentificationHandler deleteUser(): SDK is disabled / User Not Registered"
            else -> "Core_UserIdentificationHandler onUserIdentified() : "
        }
    }

    /**
     * Ids run from 0 to 26 with no gaps; a new message needs a new id, a matching when branch, and
     * either a shared object below or a caller using the public constructor.
     */
    companion object {
        private const val UNIQUE_ID_EMPTY = 0
        private const val STORAGE_DISABLED = 1
        private const val COUPON_DIALOG = 2
        private const val INSTANCE_COUNT = 3
        private const val DEFAULT_INSTANCE_INITIALISED = 4
        private const val MAX_LIMIT_IGNORED = 5
        private const val DISABLE_SDK_SYNC = 6
        private const val SDK_ALREADY_DISABLED = 7
        private const val DISABLE_SDK = 8
        private const val ENABLE_SDK_SYNC = 9
        private const val SDK_ALREADY_ENABLED = 10
        private const val ENABLE_SDK = 11
        private const val UPDATE_INSTANCE_CONFIG = 12
        private const val LOGOUT_USER = 13
        private const val REGISTER_ACTIVITY_LIFECYCLE = 14
        private const val ACTIVITY_OBSERVER_REGISTERED = 15
        private const val REGISTERING_ACTIVITY_OBSERVER = 16
        private const val REGISTER_PROCESS_OBSERVER = 17
        private const val PROCESS_OBSERVER_ALREADY_REGISTERED = 18
        private const val PROCESS_OBSERVER_MAIN_THREAD = 19
        private const val REGISTER_PROCESS_OBSERVER_ON_MAIN = 20
        private const val SET_ALIAS = 21
        private const val SET_UNIQUE_ID = 22
        private const val SET_USER_ATTRIBUTE = 23
        /**
         * Left non-private because SdkInstanceManager passes it to the two-argument constructor.
         */
        const val INCOMING_INSTANCE_DEFAULT = 24
        private const val HANDLE_USER_IDENTIFIED = 25
        private const val DELETE_USER_SKIPPED = 26

        /**
         * One shared object per id can be reused for every log call, since it holds no state
         * besides the id and computes its text fresh on each invoke().
         */
        @JvmField
        val UNIQUE_ID_EMPTY_MESSAGE = CoreLogMessage(UNIQUE_ID_EMPTY)

        @JvmField
        val STORAGE_DISABLED_MESSAGE = CoreLogMessage(STORAGE_DISABLED)

        @JvmField
        val COUPON_DIALOG_MESSAGE = CoreLogMessage(COUPON_DIALOG)

        @JvmField
        val INSTANCE_COUNT_MESSAGE = CoreLogMessage(INSTANCE_COUNT)

        @JvmField
        val DEFAULT_INSTANCE_INITIALISED_MESSAGE = CoreLogMessage(DEFAULT_INSTANCE_INITIALISED)

        @JvmField
        val MAX_LIMIT_IGNORED_MESSAGE = CoreLogMessage(MAX_LIMIT_IGNORED)
    }
}

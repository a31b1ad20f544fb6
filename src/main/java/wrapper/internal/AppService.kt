/*
 * Keeps the app-opening count and contact-permission flag in state flows seeded from stored
 * preferences. updateOpenCount changes the count by one, writes it back with apply, then publishes
 * it to the flow and logs it.
 */
package wrapper.internal

import android.content.SharedPreferences
import app.ui2.AppBarUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppService(val appPreferences: ValueHolder) {

    val openCount = MutableStateFlow(
        appPreferences.preferences.getPreferenceValue<Int>("APP_OPENING_COUNT", 0) ?: 0
    )
    val openCountFlow = openCount.asStateFlow()

    /**
     * A stored value that parseTriState cannot turn into a boolean falls back to false.
     */
    val contactPermissionRequested = MutableStateFlow(
        AppBarUtils.parseTriState(
            appPreferences.preferences.getPreferenceValue<String>("CONTACT_PERMISSION_REQUESTED", "false")
        ) ?: false
    )
    val contactPermissionFlow = contactPermissionRequested.asStateFlow()

    fun updateOpenCount(increase: Boolean) {
        // Starts from the flow's current value, not a fresh preference read.
        var newCount = openCount.value
        if (increase) {
            newCount += 1
        } else {
            newCount -= 1
        }
        val editor = (appPreferences.preferences.sharedPreferences as SharedPreferences).edit()
        editor.putInt("APP_OPENING_COUNT", newCount)
        editor.apply()
        openCount.value = newCount
        kj.d_2.a.a("${if (increase) "Increment" else "Decrement"} app opening count")
        kj.d_2.a.a("App opened $newCount times")
    }

}

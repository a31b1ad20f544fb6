/*
 * Reads the stored VIP invite button tap count and logs it. Any exception, including a failed cast
 * of the underlying preferences, is logged and gives 0.
 */
package contact.invite

import android.content.SharedPreferences
import app.preferences.PreferenceStore
import logging.Logger2

class VipInviteTapCounter(
    val preferences: PreferenceStore
) {
    fun getVipInviteTapCount(): Int {
        return try {
            val tapCount = (preferences.sharedPreferences as SharedPreferences)
                .getInt("VIP_INVITE_BUTTON_TAP_COUNT", 0)
            Logger2.debug("VIP_INVITE_BUTTON_TAP_COUNT: $tapCount")
            tapCount
        } catch (e: Exception) {
            Logger2.error(e)
            0
        }
    }
}

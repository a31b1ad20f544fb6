/*
 * Holds what device registration needs: the user service, a background scope, the device's
 * ANDROID_ID and a pair that starts as null.
 */
package app.device

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import auth.UserService

class DeviceRepository(
    context: Context,
    val userService: UserService
) {

    val scope = CoroutineScope(Dispatchers.Default)
    val androidId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * registerDeviceJob reads this pair as token and area code and ignores it while it is null.
     */
    val state = MutableStateFlow<Pair<String, String>?>(null)

    val callbacks = DeviceCallbacks(this)
}

/*
 * Tracks notification permission and loading for the permission step. Two coroutines started in
 * init collect the user state and the loading flow until the view model is cleared.
 */
package app.onboarding3

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import auth.UserService
import app.badges.Navigator
import app.config.FeatureFlags
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import wrapper.internal.AppService

class PermissionViewModel(
    application: Application,
    val userService: UserService,
    val navigator: Navigator,
    val appService: AppService
) : AndroidViewModel(application) {

    /**
     * Starts as null, a third value alongside true and false.
     */
    val loadingFlow = MutableStateFlow<Boolean?>(null)

    val hasNotificationPermission: Boolean

    init {
        hasNotificationPermission =
            if (FeatureFlags.notificationsRequired) {
                ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                        PackageManager.PERMISSION_GRANTED
            } else {
                true
            }

        viewModelScope.launch {
            SettingsCollectCoroutine(this@PermissionViewModel).run()
        }
        viewModelScope.launch {
            FlowCollectCoroutine(this@PermissionViewModel).run()
        }
    }
}

/*
 * Holds the settings screen's state: a flag exposed as a StateFlow, plus Compose-observable
 * enabled, checked, loading and error values. Creating the view model starts StartupRefreshJob in
 * viewModelScope, which keeps the flag in step with the stored user until that scope is cleared.
 */
package app.settings2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badges.Navigator
import auth.UserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import wrapper.internal.AppService

class SettingsViewModel(val userService: UserService, val navigator: Navigator, val appService: AppService) : ViewModel() {
    /**
     * Left public so StartupRefreshJob can write it directly, while readers observe the read-only
     * flag.
     */
    val mutableFlag = MutableStateFlow(true)
    val flag = mutableFlag.asStateFlow()
    var isEnabled by mutableStateOf(true)
    var isChecked by mutableStateOf(true)
    var isLoading by mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    init {
        viewModelScope.launch { StartupRefreshJob(this@SettingsViewModel).run() }
    }
    /**
     * Passes false to appService.setFlag regardless of the argument, then stores enabled locally.
     */
    fun updateFlag(enabled: Boolean) { appService.setFlag(false); mutableFlag.value = enabled }

}

/*
 * Holds onboarding state: a login flag from the saved route, an AuthStep flow for idle and error,
 * and the session's banner flow. Construction starts two viewModelScope coroutines. One loads auth
 * and the other collects the combined auth, cart and product state; both end when the view model
 * is cleared.
 */
package app.onboarding3

import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badges.Navigator
import app.species.image.DataRepository
import app.notify.UserSession
import auth.UserService
import app.login.InAppController
import auth.routes.LoginScreenRoute
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import wrapper.internal.AppService

class OnboardingViewModel(
    val userService: UserService,
    val authRepository: InAppController,
    val cartRepository: DataRepository,
    val productRepository: UserSession,
    savedStateHandle: SavedStateHandle,
    val navigator: Navigator,
    userSessionFlow: UserSession,
    val appService: AppService
) : ViewModel() {
    /**
     * Seeded from the saved route's isLogin and read by isOnline.
     */
    val onlineState = mutableStateOf(LoginScreenRoute(savedStateHandle).isLogin)

    private val _uiState = MutableStateFlow<AuthStep>(AuthStep.Idle)
    val uiStateFlow: StateFlow<AuthStep> = _uiState.asStateFlow()

    val bannerFlow = userSessionFlow.flow

    init {
        // Below Android 13 (API 33) the notification permission check runs at startup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            userService.checkNotificationPermission()
        }
        viewModelScope.launch {
            RefreshCoroutine(this@OnboardingViewModel).run()
        }
        viewModelScope.launch {
            CombinedStateCollector(this@OnboardingViewModel).collect()
        }
    }

    fun isOnline(): Boolean {
        return onlineState.value
    }

    fun showNoInternetError() {
        _uiState.value = ErrorState(Throwable("No internet connection. Please try again."))
    }

    /**
     * Besides resetting to Idle, this logs the user out, so a cancelled activity result also ends
     * the session.
     */
    fun clearError() {
        _uiState.value = AuthStep.Idle
        userService.logout()
    }
}

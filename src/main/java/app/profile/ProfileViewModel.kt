/*
 * Holds the profile screen's services and state. On creation it starts three coroutines that load
 * the profile, load the animals and refresh the user. userData begins with the service's current
 * user, both VIP flags false and zero animals. Outside code reads it through the read-only
 * userDataFlow.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import auth.UserService
import app.anima.AnimaService
import wrapper.internal.AppService
import app.badges.Navigator
import app.dialogs.MapDialog
import app.feature.VipFlowManager
import app.services.UserServiceImpl

class ProfileViewModel(
    userService: UserService,
    animaService: AnimaService,
    navigator: Navigator,
    featureAvailabilityDetector: VipFlowManager,
    appService: AppService,
    mapDialog: MapDialog
): ViewModel(){

    val userService = userService

    val animaService = animaService

    val navigator = navigator

    val featureAvailabilityDetector = featureAvailabilityDetector

    val appService = appService

    val mapDialog = mapDialog

    /**
     * Seeded synchronously from currentUser.value, so the first value already carries the user;
     * userService must be a UserServiceImpl.
     */
    val userData = MutableStateFlow(
        ProfileUserData(
            (userService as UserServiceImpl).currentUser.value,
            false,
            false,
            0
        )
    )

    val userDataFlow = userData.asStateFlow()

    val appFlow = appService.appState

    /**
     * The three child launches run concurrently under viewModelScope, so clearing the view model
     * cancels all of them, and a collector that never ends can't hold up the others.
     */
    init {
        viewModelScope.launch {
            launch { LoadProfileSuspend(this@ProfileViewModel)() }
            launch { LoadAnimalsSuspend(this@ProfileViewModel)() }
            launch { RefreshUserSuspend(this@ProfileViewModel)() }
        }
    }
}

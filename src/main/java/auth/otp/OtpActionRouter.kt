/*
 * Runs one parameterless action chosen by the integer kind, casting the stored receiver to the
 * type that kind expects and acting on it. Only this when ties each kind to a receiver type, so a
 * receiver of the wrong type throws ClassCastException when invoke runs. Kinds 0–3 drive
 * OtpViewModel. Later kinds drive login, sign-up, email change, settings, animal, species and shop
 * view models, and a Context. Most of them navigate back, write one state value or launch a
 * coroutine in the receiver's viewModelScope.
 */
package auth.otp

import Z3.X_2
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems
import app.animal.detail.AnimalLoadedDefault
import app.animal.detail.AnimalViewModel
import app.animal.nav.AnimalNavViewModel
import app.settings2.ResultObserverJob
import app.settings2.SettingsViewModel
import app.animal6.DispatchLambda
import app.product.ui.ShopViewModel
import app.screens.Screen
import app.settings.RatingManager
import app.settings.SheetState
import app.settings.ToggleUserSettingsJob
import app.species.AnimalIdleState
import app.species.AnimalLoadingState
import app.animal5.LoadAnimalCoroutine
import app.species.SpeciesViewModel
import app.startup.SettingsViewModelHolder
import app.ui.signup.EmailChangeViewModel
import app.ui.signup.LoadEmailStatusCoroutine
import app.ui.signup.SignUpViewModel
import app.ui.signup.SubmitSignUpCoroutine
import app.auth2.AuthRepository
import auth.login.LoginIdle
import auth.login.LoginLoaded
import auth.login.LoginViewModel
import auth.login.TokenFetchJob
import kotlinx.coroutines.launch

// Runs the bound function reference selected by kind on its receiver
class OtpActionRouter(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        // Any kind not listed, including negative values, reaches the final else branch.
        when (kind) {
            // updateCode("") also drops codeState back to CodeIdle because the length is not 6.
            // The session store is reset afterwards.
            0 -> {
                    val vm = receiver as OtpViewModel
                    vm.updateCode("")
                    vm.sessionStore.reset()
                }
            // Recomputes validity from the current input without asking for verification: "12345"
            // gives CodeIdle and "123456" gives CodeValid.
            1 -> {
                    val vm = receiver as OtpViewModel
                    val valid = vm.codeInput.value.length == 6
                    vm.codeState.value = if (valid) CodeValid else CodeIdle
                }
            2 -> (receiver as OtpViewModel).navigator.navigateBack()
            // The current input is sent for verification only while the state is not
            // AuthorizedState, so a code that is already authorized is not sent again.
            3 -> {
                    val vm = receiver as OtpViewModel
                    if (vm.codeState.value !is AuthorizedState) {
                        val code = vm.codeInput.value
                        vm.tokenRepository.verifyCode(code, vm.viewModelScope)
                    }
                }
            // The account is marked LoginLoaded before TokenFetchJob is launched in the view
            // model's scope.
            4 -> {
                    val vm = receiver as LoginViewModel
                    vm.accountState.value = LoginLoaded
                    vm.viewModelScope.launch(block = TokenFetchJob(vm))
                }
            5 -> (receiver as LoginViewModel).accountState.value = LoginIdle
            6 -> (receiver as LoginViewModel).navigator.navigateBack()
            7 -> (receiver as LazyPagingItems<*>).retry()
            8 -> (receiver as SignUpViewModel).navigator.navigateBack()
            // setLoading(true) is called before the launch. While isLoading reads true, further
            // calls do nothing.
            9 -> {
                    val vm = receiver as SignUpViewModel
                    if (!vm.isLoading.value) {
                        vm.setLoading(true)
                        vm.viewModelScope.launch(block = SubmitSignUpCoroutine(vm))
                    }
                }
            // Raising isLoading first blocks a second run, and clearing errorMessage stops an
            // earlier failure from staying on screen.
            10 -> {
                    val vm = receiver as EmailChangeViewModel
                    if (!vm.isLoading.value) {
                        vm.isLoading.value = true
                        vm.errorMessage.value = null
                        // userService must be an AuthRepository, or this cast throws.
                        val email = (vm.userService as AuthRepository).currentUser.value?.email
                        // With no signed-in email the action stops here: it shows an error and
                        // releases isLoading so the user can retry.
                        if (email == null) {
                            vm.errorMessage.value = "Something went wrong"
                            vm.isLoading.value = false
                        } else {
                            vm.viewModelScope.launch(block = LoadEmailStatusCoroutine(vm, email))
                        }
                    }
                }
            11 -> (receiver as SettingsViewModelHolder).navigator.navigateBack()
            12 -> (receiver as SheetState).navigator.navigate(Screen.PROFILE, true)
            13 -> (receiver as SheetState).navigator.navigate(Screen.PREFERENCES, true)
            // Toggling runs only when state holds a user. With a null user the call does nothing.
            14 -> {
                    val holder = receiver as SheetState
                    val user = holder.state.value.user
                    if (user != null) {
                        holder.viewModelScope.launch(block = ToggleUserSettingsJob(holder, user))
                    }
                }
            15 -> (receiver as SheetState).viewModelScope.launch(block = RatingManager(receiver as SheetState))
            16 -> (receiver as SheetState).navigator.navigateBack()
            // Runs only when canToggle is true. isSaving is raised and isEnabled flipped before
            // the launch. For example, true becomes false, and the user copy carries
            // notificationsEnabled = false. With no current user, ResultObserverJob receives null.
            17 -> {
                    val vm = receiver as SettingsViewModel
                    if (vm.canToggle.value) {
                        vm.isSaving.value = true
                        vm.isEnabled.value = !vm.isEnabled.value
                        val ud = (vm.userService as AuthRepository).currentUser.value
                        val userData = if (ud != null) ud.copy(notificationsEnabled = vm.isEnabled.value) else null
                        vm.viewModelScope.launch(block = ResultObserverJob(userData, vm))
                    }
                }
            18 -> (receiver as SettingsViewModel).navigator.navigateBack()
            // Opens the system notification settings for this app, passing the package name
            // through the standard extra.
            19 -> {
                    val context = receiver as Context
                    context.startActivity(
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    )
                }
            20 -> (receiver as AnimalNavViewModel).navigator.navigateBack()
            21 -> (receiver as AnimalViewModel).controller.setActive(false)
            22 -> (receiver as AnimalViewModel).state.value = AnimalLoadedDefault
            23 -> {
                    val holder = receiver as SpeciesViewModel
                    // No new load starts while the state already equals AnimalLoadingState.
                    if (holder.getState() != AnimalLoadingState) {
                        holder.viewModelScope.launch(block = LoadAnimalCoroutine(holder))
                    }
                }
            24 -> (receiver as SpeciesViewModel).uiState.value = AnimalIdleState
            25 -> (receiver as ShopViewModel).update(DispatchLambda(26))
            26 -> (receiver as ShopViewModel).update(DispatchLambda(25))
            // Stores the refresh time in epoch milliseconds.
            27 -> (receiver as ShopViewModel).lastRefresh.value = System.currentTimeMillis()
            // Kind 28 passes true. Every other unlisted kind makes the same call with false.
            28 -> (receiver as X_2).d.J(true)
            else -> (receiver as X_2).d.J(false)
        }
    }
}

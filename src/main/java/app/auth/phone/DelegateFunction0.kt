/*
 * Maps an integer case index to one of thirty zero-argument actions, each run against a receiver
 * object supplied at construction. Each action casts the stored receiver to the view model or view
 * its branch expects, and most then update that object's state flows, navigate, or hand a new
 * coroutine object to E_2.y together with X_2.j(receiver). A caller builds one instance per action
 * by passing the receiver and a caseIndex, then calls invoke with no arguments. Every branch
 * returns Unit, so the only effects are on the receiver and the objects it holds.
 */
package app.auth.phone

import androidx.lifecycle.X_2
import app.animal.AnimalMapView
import app.animal.AnimalViewModel
import app.animal.IdleState
import app.animal.ScreenHeaderType
import app.animal.ScreenRoute
import app.animal.TabType
import app.auth.AuthViewModel
import app.auth2.AuthRepository
import app.home.EditProfileViewModel
import app.home.LoadStateJob
import app.home.SaveStatus
import app.home.EditRoute
import app.home2.FetchUserAction
import app.home2.UserViewModel
import app.mapstyle.MapStyle
import app.onboarding.EmailSubmitCoroutine
import app.onboarding.OnboardingViewModel
import app.onboarding2.SignUpViewModel
import app.onboarding2.SubscribeCoroutine
import app.pager.PagerRoute
import app.profile.ProfileViewModel
import app.ui.signup.SignUpRoute
import app.ui.compose.isValid
import codec.PrefsEncoder
import ai.E_2
import kj.d_2
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.i_2
import Dg.a_2

/**
 * caseIndex alone chooses the branch that invoke runs, and it must match the receiver's type,
 * because a mismatched pair fails at the cast with ClassCastException; the other constructor
 * values go unchanged to the i_2 superclass.
 */
class DelegateFunction0(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : i_2(arity, flags, owner, receiver, name, signature), a_2<Any?> {
    /**
     * Any caseIndex outside 0 to 28 lands in the final else branch, so an unexpected index runs
     * the AuthViewModel back navigation rather than failing.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as LoginViewModel
                // Sets dataSource state to the same MapLogMessage as case 1; this case then also
                // navigates back.
                receiver.dataSource.state.value = MapLogMessage
                receiver.navigator.navigateBack()
                return Unit
            }

            1 -> {
                val receiver = this.receiver as LoginViewModel
                receiver.dataSource.state.value = MapLogMessage
                return Unit
            }

            2 -> {
                val receiver = this.receiver as PhoneAuthViewModel
                // Clears the entered number before logout and reset, so the screen starts empty if
                // the user returns to it.
                receiver.phoneNumber.value = ""
                receiver.userService.logout()
                receiver.reset()
                receiver.navigator.navigateBack()
                return Unit
            }

            3 -> {
                val receiver = this.receiver as app.onboarding.OnboardingViewModel
                // The email submit coroutine is only handed to E_2.y when isValid accepts the
                // current events value; otherwise the action does nothing.
                if (isValid(receiver.events.value)) {
                    E_2.y(
                        X_2.j(receiver),
                        null,
                        null,
                        EmailSubmitCoroutine(receiver, null),
                        3
                    )
                }
                return Unit
            }

            4 -> {
                val receiver = this.receiver as app.onboarding.OnboardingViewModel
                receiver.userService.logout()
                receiver.setError(null)
                receiver.navigator.navigateBack()
                return Unit
            }

            5 -> {
                val receiver = this.receiver as app.onboarding.OnboardingViewModel
                // Flips the visibility flag, so two invocations restore the original value.
                receiver.isVisible.value = !receiver.isVisible.value
                return Unit
            }

            6 -> {
                val receiver = this.receiver as SignUpViewModel
                // Nothing happens unless scope holds a valid value; then optIn is read and loading
                // set to true before SubscribeCoroutine is built with that plan.
                if (isValid(receiver.scope.value)) {
                    val plan = receiver.args.optIn
                    receiver.loading.value = true
                    E_2.y(
                        X_2.j(receiver),
                        null,
                        null,
                        SubscribeCoroutine(receiver, plan, null),
                        3
                    )
                }
                return Unit
            }

            7 -> {
                val receiver = this.receiver as SignUpViewModel
                // Logs out, clears any error and leaves the screen, the same order used by case 4
                // on OnboardingViewModel.
                receiver.userService.logout()
                receiver.setError(null)
                receiver.navigator.navigateBack()
                return Unit
            }

            8 -> {
                val receiver = this.receiver as ProfileViewModel
                receiver.navigator.navigate(PagerRoute, true)
                return Unit
            }

            9 -> {
                val receiver = this.receiver as EditProfileViewModel
                receiver.navigator.navigate(SignUpRoute, true)
                return Unit
            }

            10 -> {
                val receiver = this.receiver as EditProfileViewModel
                // Performs the same navigation to SignUpRoute as case 9.
                receiver.navigator.navigate(SignUpRoute, true)
                return Unit
            }

            11 -> {
                val receiver = this.receiver as EditProfileViewModel
                // Logs the login method name, then marks the UI as Saving before LoadStateJob is
                // created, so the saving state is set before the job is handed off.
                d_2.a.a("Auth method used: ${receiver.loginMethod.name}")
                receiver.uiState.value = SaveStatus.Saving
                E_2.y(
                    X_2.j(receiver),
                    null,
                    null,
                    LoadStateJob(receiver, null),
                    3
                )
                return Unit
            }

            12 -> {
                val receiver = this.receiver as EditProfileViewModel
                receiver.navigator.navigate(EditRoute, true)
                return Unit
            }

            13 -> {
                val receiver = this.receiver as EditProfileViewModel
                receiver.navigator.navigateBack()
                return Unit
            }

            14 -> {
                val receiver = this.receiver as EditProfileViewModel
                val userService = receiver.userService as app.auth2.AuthRepository
                val currentlyLoggedIn = userService.cachedUser.value
                // Runs only when cachedUser holds false; when it is true the action leaves
                // loading, preferences and map style untouched.
                if (!currentlyLoggedIn) {
                    receiver.loading.value = true

                    // Persist the theme flag, then publish the stored value
                    val localRepository = userService.userLocalRepository
                    val encoded = PrefsEncoder.encode(true)
                    val editor = localRepository.prefs.sharedPreferences.edit()
                    // A null result from PrefsEncoder removes the theme key instead of storing it,
                    // so the flag reads back as its default.
                    if (encoded != null) {
                        editor.putString("IS_HALLOWEEN_2024_THEME", encoded)
                    } else {
                        editor.remove("IS_HALLOWEEN_2024_THEME")
                    }
                    editor.apply()
                    // SharedPreferences.apply updates the in-memory values at once and writes to
                    // disk later, so this read already sees the value just stored.
                    val isHalloweenTheme = localRepository.isHalloweenTheme()
                    userService.halloweenTheme.update { isHalloweenTheme }

                    // Immediately propagate change to MapStyle
                    receiver.mapService.setStyle(app.mapstyle.MapStyle.HALLOWEEN, true)
                }
                return Unit
            }

            15, 16, 17, 18 -> {
                val receiver = this.receiver as AnimalViewModel
                // Four case indices share this branch, each passing null to pendingNavigation.q.
                receiver.pendingNavigation.q(null)
                return Unit
            }

            19 -> {
                val receiver = this.receiver as AnimalViewModel
                // Same call as case 23.
                receiver.returnToGlobe()
                return Unit
            }

            20 -> {
                val receiver = this.receiver as AnimalViewModel
                // Switches header and content to the animals list and hides species selection;
                // case 22 is the inverse for the globe.
                receiver.screenState.update { it.copy(
                    headerType = ScreenHeaderType.AnimalsListHeader,
                    screenContent = TabType.AnimalsList,
                    showSpeciesSelection = false
                ) }
                receiver.setMapMode(ScreenRoute.AnimalsList)
                return Unit
            }

            21 -> {
                val receiver = this.receiver as AnimalViewModel
                // Resets details to IdleState first, then reopens the sheet only when an animal is
                // still selected; with no selection the details simply stay idle.
                receiver.screenState.update { it.copy(animalDetailsState = IdleState) }
                receiver.selectedAnimal.value?.let { receiver.showAnimalSheet(it) }
                return Unit
            }

            22 -> {
            val receiver = this.receiver as AnimalViewModel
                // Restores the global map header and content and shows species selection again,
                // then puts the map in Globe mode.
                receiver.screenState.update { it.copy(
                    headerType = ScreenHeaderType.GlobalMapHeader,
                    screenContent = TabType.GlobalMap,
                    showSpeciesSelection = true
                ) }
                receiver.setMapMode(ScreenRoute.Globe)
                return Unit
            }
            
            23 -> {
                val receiver = this.receiver as AnimalViewModel
                receiver.returnToGlobe()
                return Unit
            }

            24 -> {
                val receiver = this.receiver as app.animal.AnimalMapView
                // Cases 24 and 25 both recalculate pin angles on the same map view.
                receiver.updatePinAngles()
                return Unit
            }

            25 -> {
                val receiver = this.receiver as app.animal.AnimalMapView
                receiver.updatePinAngles()
                return Unit
            }

            26 -> {
                val receiver = this.receiver as app.home2.UserViewModel
                receiver.navigator.navigateBack()
                return Unit
            }

            27 -> {
                val receiver = this.receiver as app.home2.UserViewModel
                // Hands a new FetchUserAction for this view model to E_2.y.
                E_2.y(
                    X_2.j(receiver),
                    null,
                    null,
                    FetchUserAction(receiver, null),
                    3
                )
                return Unit
            }

            28 -> {
                val receiver = this.receiver as app.auth.AuthViewModel
                // Resets the auth view model's state without navigating.
                receiver.resetState()
                return Unit
            }

            else -> { // 29
                val receiver = this.receiver as app.auth.AuthViewModel
                // Else branch covering index 29 and any other unmatched index.
                receiver.navigator.navigateBack()
                return Unit
            }
        }
    }
}

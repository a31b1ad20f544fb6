/*
 * Maps an integer case index to one of thirty single-argument actions, each run against a receiver
 * object supplied at construction. invoke casts its argument to the type the chosen branch
 * expects, such as a String, Boolean, Animal, Throwable or f_2 value, and applies it to the
 * receiver. Cases 5 to 10 ignore the receiver and turn an Int code into a matching enum constant
 * or null. Every other branch returns Unit and acts only through the receiver's state flows,
 * navigation, caches or coroutine objects handed to E_2.y.
 */
package app.auth.phone

import animal.Animal
import animal.AnimalSpecies
import animal.AnimalStatus
import app.animal.AnimalDetails
import app.animal.AnimalMapView
import app.animal.AnimalUpdateCoroutine
import app.animal.AnimalViewModel
import app.animal.FullScreenGallery
import app.animal.HasDetails
import app.animal.IdleState
import app.animal.OverlayMode
import app.animal.ScreenHeaderType
import app.animal.ScreenRoute
import app.animal.TabType
import app.animal.nav.AnimalNavViewModel
import app.animal.nav.NavOrientation
import app.animal3.AnimalLookupViewModel
import app.animal3.LoadAnimalCoroutine
import app.animal3.LookupAnimal
import app.animal3.LookupState
import app.animation.SharedPhotoData
import app.home.EditProfileViewModel
import app.onboarding.OnboardingViewModel
import app.onboarding2.SignUpViewModel
import app.player.ResizeMode
import app.player.ScalingMode
import app.player2.PlayerSettings
import app.species.image.withMatchingSpecies
import app.ui.signup.EmailChangeViewModel
import app.ui.signup.SignUpEmailViewModel
import auth.login.EmailLoginViewModel
import auth.otp.OtpViewModel
import androidx.lifecycle.X_2
import android.content.Intent
import android.net.Uri
import g1.Z_2
import kj.b_2
import kj.d_2
import kotlinx.coroutines.flow.update
import layout.SizeTracker
import parcel.ColorMode
import parcel.FontMode
import parcel.ShapeMode
import parcel.SizeMode
import parcel.SpacingMode
import parcel.ThemeMode
import P0.f_2
import Dg.k
import ai.E_2

/**
 * caseIndex selects the branch and must agree with both the receiver type and the argument type
 * that callers pass; a mismatch fails at a cast with ClassCastException.
 */
class DelegateFunction1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), k<Any?, Any?> {
    /**
     * Indices outside 0 to 28 fall through to the AnimalLookupViewModel branch at the end.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val phoneNumber = arg as String
                val receiver = this.receiver as LoginViewModel
                // Sends a code only while currentUser is not a LoggedInUser, so an already
                // logged-in user triggers nothing.
                if (receiver.currentUser.value !is LoggedInUser) {
                    receiver.dataSource.sendCode(phoneNumber, X_2.j(receiver))
                }
                return Unit
            }

            1 -> {
                val it = arg as String
                val receiver = this.receiver as app.onboarding.OnboardingViewModel
                receiver.email_delegate.value = it
                // Validates the value just written, read back from email_delegate, so the check
                // always sees the latest input.
                receiver.settings.validate(receiver.email_delegate.value)
                return Unit
            }

            2 -> {
                val it = arg as String
                val receiver = this.receiver as app.onboarding2.SignUpViewModel
                receiver.password_delegate.value = it
                // Stores the new password, then validates the stored value, in the same pattern as
                // case 1.
                receiver.dependencies.validate(receiver.password_delegate.value)
                return Unit
            }

            3 -> {
                val it = arg as String
                val receiver = this.receiver as EditProfileViewModel
                receiver.onNameChanged(it)
                return Unit
            }

            4 -> {
                val it = arg as String
                val receiver = this.receiver as EditProfileViewModel
                receiver.onEmailChanged(it)
                return Unit
            }

            5 -> {
                // Cases 5 to 10 turn a stored Int back into its enum constant, for example 2 gives
                // the constant whose code is 2; a null argument or an unmatched code returns null,
                // and find returns the first match in declaration order.
                val v = arg as Int?
                return ColorMode.values().find { v != null && it.code == v }
            }

            6 -> {
                val v = arg as Int?
                return FontMode.values().find { v != null && it.code == v }
            }

            7 -> {
                val v = arg as Int?
                return ThemeMode.values().find { v != null && it.code == v }
            }

            8 -> {
                val v = arg as Int?
                return ShapeMode.values().find { v != null && it.code == v }
            }

            9 -> {
                val v = arg as Int?
                return SizeMode.values().find { v != null && it.code == v }
            }

            10 -> {
                val v = arg as Int?
                return SpacingMode.values().find { v != null && it.code == v }
            }

            11 -> {
                val locationData = arg as app.animation.SharedPhotoData
                val receiver = this.receiver as AnimalViewModel
                // Wraps the tapped photo data in FullScreenGallery, replacing any gallery already
                // shown.
                receiver.currentPhotoVoucher.value = app.animal.FullScreenGallery(locationData)
                return Unit
            }

            12 -> {
                val animalId = arg as String
                val receiver = this.receiver as AnimalViewModel
                // The header switches to tracking before the lookup, so the screen changes even
                // when no animal with this id exists and openAnimal is skipped.
                receiver.screenState.update { it.copy(
                    headerType = ScreenHeaderType.AnimalTrackingHeader,
                    screenContent = TabType.GlobalMap,
                    showSpeciesSelection = true,
                    previousContent = TabType.AnimalsList
                ) }
                val animal = receiver.animalService.animals.value.find { it.id == animalId }
                if (animal != null) {
                    receiver.openAnimal(animal, TabType.AnimalsList, shouldNavigate = true, isRefresh = true)
                }
                return Unit
            }

            13 -> {
                val it = arg as Boolean
                val receiver = this.receiver as AnimalViewModel
                receiver.isAnimalLoading.value = it
                return Unit
            }

            14 -> {
                val animal = arg as animal.Animal
                val receiver = this.receiver as AnimalViewModel
                d_2.a.a("Redemption Completed")
                // Logs the completion, then publishes details whose tracking flag is true only for
                // an Active animal and hides the redemption overlay at once.
                receiver.screenState.update { s ->
                    val d = app.animal.AnimalDetails(animal, animal.message, animal.trackingStatus == AnimalStatus.Active)
                    s.copy(animalDetailsState = app.animal.HasDetails(d), redemptionState = app.animal.OverlayMode.HiddenImmediately)
                }
                receiver.selectedAnimal.value = animal
                receiver.setMapMode(ScreenRoute.AnimalPath)
                receiver.trackingPath = animal.lastLocation
                // The previous pathJob has e(null) called on it before the field is replaced by
                // the job from E_2.y for this animal, so only the newest job is held.
                receiver.pathJob?.e(null)
                receiver.pathJob = E_2.y(
                    X_2.j(receiver),
                    null,
                    null,
                    app.animal.AnimalUpdateCoroutine(receiver, animal, null),
                    3
                )
                return Unit
            }

            15 -> {
                val animal = arg as animal.Animal
                val receiver = this.receiver as AnimalViewModel
                receiver.focusAnimalFromList(animal)
                return Unit
            }

            16 -> {
                val species = arg as animal.AnimalSpecies
                val receiver = this.receiver as AnimalViewModel
                receiver.setSpeciesFilter(species)
                return Unit
            }

            17 -> {
                val it = arg as Boolean
                val receiver = this.receiver as AnimalViewModel
                receiver.dialogManager.dismiss()
                // Dismisses the dialog and stores the inverse of the argument, so true clears the
                // loading flag.
                receiver.isAnimalLoading.value = !it
                return Unit
            }

            18 -> {
                val animal = arg as Animal?
                val receiver = this.receiver as AnimalViewModel
                
                // 1. Resolve
                val resolved = animal?.let { withMatchingSpecies(it, receiver.animals.value) }
                
                // 2. Cache
                if (resolved != null) {
                    // resolved can be non-null only when animal is non-null, and the cache is
                    // keyed by the incoming animal's id rather than the resolved one.
                    receiver.animalCache[animal!!.id] = resolved
                }
                
                // 3. Update Selection
                receiver.selectedAnimal.q(resolved)

                // 4. Update UI
                val isTracking = if (receiver.isGlobalView) {
                    // In global view tracking requires an Active resolved animal; outside it every
                    // resolved animal counts as tracking.
                    resolved != null && resolved.trackingStatus == AnimalStatus.Active
                } else {
                    true
                }

                // A null resolved animal yields no details, which the next line turns into
                // IdleState.
                val details = resolved?.let {
                    app.animal.AnimalDetails(it, it.message, isTracking)
                }

                val newDetailsState = details?.let { app.animal.HasDetails(it) } ?: app.animal.IdleState

                // This update still reads the old isGlobalView, which is set to true only
                // afterwards; outside global view the redemption state is kept as it was.
                receiver.screenState.update { state ->
                    state.copy(
                        animalDetailsState = newDetailsState,
                        redemptionState = if (receiver.isGlobalView) {
                            // Example: in global view a null selection gives HiddenImmediately,
                            // while a resolved animal gets whatever visibilityFor returns for it.
                            resolved?.let { AnimalViewModel.visibilityFor(it) } ?: app.animal.OverlayMode.HiddenImmediately
                        } else state.redemptionState
                    )
                }
                
                // 5. Update Map Context
                receiver.isGlobalView = true
                // trackingPath keeps its old value when there is no resolved animal or it has no
                // lastLocation.
                resolved?.lastLocation?.let { receiver.trackingPath = it }
                return Unit
            }

            19 -> {
                val it = arg as animal.Animal
                val receiver = this.receiver as app.animal.AnimalMapView
                // Focuses the map view on the given animal.
                receiver.focusOnAnimal(it)
                return Unit
            }

            20 -> {
                val it = arg as String
                val receiver = this.receiver as auth.otp.OtpViewModel
                receiver.updateCode(it)
                return Unit
            }

            21 -> {
                val url = arg as String
                val receiver = this.receiver as Z_2
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                // Opens the URL with an ACTION_VIEW intent started through receiver.a.
                receiver.a.startActivity(intent)
                return Unit
            }

            22 -> {
                val email = arg as String
                val receiver = this.receiver as EmailLoginViewModel
                receiver.emailText.value = email
                val preferences = receiver.preferences
                preferences.validate(receiver.emailText.value)
                // The validation result is copied only after validate runs, so loadState reflects
                // the email just typed.
                receiver.loadState.value = preferences.result.value
                return Unit
            }

            23 -> {
                val email = arg as String
                val receiver = this.receiver as SignUpEmailViewModel
                // Replaces the stored email outright; the previous value is not used.
                receiver.emailSource.update { email }
                return Unit
            }

            24 -> {
                val newEmail = arg as String
                val receiver = this.receiver as EmailChangeViewModel
                // Same replace-only update as case 23, on the email-change view model.
                receiver.emailSource.update { newEmail }
                return Unit
            }

            25 -> {
                val it = arg as Throwable
                val receiver = this.receiver as b_2
                // Hands the throwable to receiver.c unchanged.
                receiver.c(it)
                return Unit
            }

            26 -> {
                // Stores the size from the f_2 value before updateSize runs, so the update uses
                // the new size.
                val size = (arg as f_2).a
                val receiver = this.receiver as SizeTracker
                receiver.layoutSize = size
                receiver.updateSize()
                return Unit
            }

            27 -> {
                val size = (arg as f_2).a
                val receiver = this.receiver as app.animal.nav.AnimalNavViewModel
                // If f_2.c returns 1920 and f_2.e returns 1080, this is Portrait with FixedHeight
                // and FitWithCropping; equal values count as Landscape with FixedWidth and Fit.
                val isPortrait = f_2.c(size) > f_2.e(size)
                receiver.orientation.value = if (isPortrait) app.animal.nav.NavOrientation.Portrait else app.animal.nav.NavOrientation.Landscape
                receiver.errorState.value = PlayerSettings(
                    resizeMode = if (isPortrait) app.player.ResizeMode.FixedHeight else app.player.ResizeMode.FixedWidth,
                    scalingMode = if (isPortrait) app.player.ScalingMode.FitWithCropping else app.player.ScalingMode.Fit,
                    isCenterHorizontally = true
                )
                return Unit
            }

            28 -> {
                val input = arg as String
                val receiver = this.receiver as AnimalLookupViewModel
                // Loads only when the lookup state is not Idle; in Idle the input is ignored.
                if (receiver.state != LookupState.Idle) {
                    E_2.y(X_2.j(receiver), null, null, LoadAnimalCoroutine(receiver, input, null), 3)
                }
                return Unit
            }

            else -> { // 29
                val input = arg as String
                val receiver = this.receiver as AnimalLookupViewModel
                // Uses the same non-Idle guard as case 28 but hands off a LookupAnimal for the
                // input.
                if (receiver.state != LookupState.Idle) {
                    E_2.y(X_2.j(receiver), null, null, LookupAnimal(receiver, input, null), 3)
                }
                return Unit
            }
        }
    }
}

/*
 * Bundles many small UI actions into one Function0 whose integer kind picks the branch to run,
 * with first and second holding the objects that branch needs. Each branch casts those two fields
 * to the types it expects, so a kind paired with the wrong arguments fails with a
 * ClassCastException at call time. Branches 4, 14, 15 and 16 return a value: an initial state
 * holder or a Boolean. Every other branch performs its side effects and returns Unit. Any kind not
 * listed, including anything above 23, runs the Google sign-in branch.
 */
package app.auth.phone

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.viewModelScope
import animal.Animal
import animal.AnimalSpecies
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.animal.AnimalSelectionCoroutine
import app.animal.AnimalViewModel
import app.animal3.AnimalChanged
import app.animal3.AnimalSelected
import app.animal.HandleResultEffect
import app.feature2.ActionRunnable
import app.gesture.DragProgress
import app.layout.FloatAnimation
import app.menu.MenuItem
import app.payment.PaymentTask
import app.payment.PaymentTaskRunner
import app.shop.ProductVariant
import app.product.ui.AddToCartAction
import app.product.ui.CheckoutAction
import app.product.ui.ProductLoaded
import app.product.ui.ProductUiState
import app.product.ui.ShopViewModel
import app.screens.CallbackDispatcher
import app.signin.SignInInProgress
import app.signin.SignInViewModel
import app.species.image.sendEmail
import app.tracking.AnimalDetailDestination
import app.tracking.TrackedAnimalItem
import app.tracking.TrackingController
import contact.invite.Contact
import contact.ui.ContactsViewModel
import contact.vip.CalendarManager
import kotlinx.coroutines.launch
import login.GoogleSignInCoroutine
import logging.Logger2

class ActionRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    /**
     * Dispatches on kind on every call. Nothing is cached between calls, so repeated invocations
     * repeat the side effects.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Logs the current UI state before launching the code-sending coroutine in the
                // view model's scope, which ties the work to that view model's lifetime.
                val viewModel = first as PhoneAuthViewModel
                val activity = second as ComponentActivity
                Logger2.shared.d("Send Text : ${viewModel.uiStateFlow.value}")
                viewModel.viewModelScope.launch(block = SendCodeCoroutine(viewModel, activity))
            }
            1 -> {
                // Reads the state at call time, so a null animal at that moment makes this a
                // no-op.
                val animal = (second as State<Animal?>).value
                if (animal != null) {
                    val viewModel = first as AnimalViewModel
                    viewModel.viewModelScope.launch(block = AnimalSelectionCoroutine(viewModel, animal))
                }
            }
            2 -> {
                Analytics.logEvent(
                    AnalyticsEvent.ShopLoad,
                    Bundle().apply { putString("source", "animal") },
                )
                // A missing animal still reaches the dispatcher, as a null species, after the
                // shop-load event is logged.
                val animal = (second as State<Animal?>).value
                (first as CallbackDispatcher).invoke(animal?.animalSpecies)
            }
            3 -> {
                Analytics.logEvent(
                    AnalyticsEvent.QrCodeScanInitiated,
                    Bundle().apply { putString("source", "globe") },
                )
                val onBack = first as AnimalViewModel
                val onUrlScanned = second as ActionRunnable
                // Navigates back before starting the scan action, so the scan runs after leaving
                // the current screen.
                onBack.navigateBack()
                onUrlScanned.invoke()
            }
            4 -> {
                val speciesList = first as List<AnimalSpecies>
                var index = 0
                // An empty list leaves the index at 0. Otherwise the index is moved near 500 so
                // that index % size lands on the selected species. For example, with size 3 and
                // selected index 1: offset is 500 % 3 = 2, index is 500 - (2 - 1) = 499, and 499 %
                // 3 = 1. If no name matches, selectedIndex is -1 and the index maps to the last
                // species: with size 3, 500 - 3 = 497 and 497 % 3 = 2.
                if (!speciesList.isEmpty()) {
                    // Starts around page 500, aligned with the currently selected species
                    val offset = 500 % speciesList.size
                    val selectedIndex = speciesList.indexOfFirst {
                        it.name == (second as MutableState<AnimalSpecies>).value.name
                    }
                    index = 500 - (offset - selectedIndex)
                    val name = speciesList[index % speciesList.size].name
                    Logger2.shared.d("Carousel Initial Species: $name with index $index")
                }
                return mutableIntStateOf(index)
            }
            5 -> {
                val animal = second as Animal
                val context = first as Context
                // Opens an email to the support address, with the animal's name and species in the
                // subject line.
                context.sendEmail(
                    to = "support+appContact@mail.example",
                    subject = "Problem with tracked animal ${animal.name} the ${animal.animalSpecies.name}",
                    body = "There is an issue with my animal",
                )
            }
            6 -> {
                val item = second as TrackedAnimalItem
                val controller = first as TrackingController
                val animal = item.animal
                // Writing the destination state is what opens the detail view for the item's
                // animal.
                controller.destination.value = AnimalDetailDestination(animal)
            }
            7 -> {
                val species = (second as AnimalSelected).species
                (first as Function1<AnimalSpecies, *>).invoke(species)
            }
            8 -> {
                val species = (second as AnimalChanged).species
                (first as Function1<AnimalSpecies, *>).invoke(species)
            }
            9 -> {
                val species = first as AnimalSpecies
                // Logs the selected species before running the callback.
                Analytics.logEvent(
                    AnalyticsEvent.ShopListCardSelected,
                    Bundle().apply {
                        putString(
                            "animal_species",
                            species.name,
                        )
                    },
                )
                (second as Function0<*>).invoke()
            }
            // Clears the pending result before invoking the callback, so the callback sees no
            // pending value.
            10 -> {
                (first as HandleResultEffect).resultHolder.pending.update(null)
                (second as Function0<*>).invoke()
            }
            11 -> {
                val name = (second as ProductVariant).name
                (first as Function1<String, *>).invoke(name)
            }
            12 -> {
                val activity = second as ComponentActivity
                val viewModel = first as ShopViewModel
                val uiState = viewModel.uiState
                // The isAddingToCart flag acts as a guard. It is set before the coroutine
                // launches, so a repeated tap while the flag is true does nothing. Without a
                // selected item the flag is left untouched.
                if (!uiState.value.isAddingToCart) {
                    val selectedItem = viewModel.selectedItem
                    if (selectedItem != null) {
                        uiState.value = uiState.value.copy(isAddingToCart = true)
                        viewModel.scope.launch(block = CheckoutAction(viewModel, activity, selectedItem))
                    }
                }
            }
            13 -> {
                val viewModel = first as ShopViewModel
                val openCart = second as Function0<*>
                val uiState = viewModel.uiState
                if (!uiState.value.isAddingToCart) {
                    val selectedItem = viewModel.selectedItem
                    if (selectedItem != null) {
                        // Unlike checkout, adding to the cart also requires the product state to
                        // be loaded. Otherwise nothing happens and the flag stays false.
                        val loaded = viewModel.productState.value as? ProductLoaded
                        if (loaded != null) {
                            uiState.value = uiState.value.copy(isAddingToCart = true)
                            viewModel.scope.launch(block = AddToCartAction(viewModel, selectedItem, openCart, loaded))
                        }
                    }
                }
            }
            14 -> {
                val animation = first as FloatAnimation
                // Returns true only when the animation value is a number and its ratio to the
                // second value, clamped to 0..1, is below 0.85. For example, 40/100 gives 0.4, so
                // the result is true, and 90/100 gives 0.9, so it is false. A NaN value or a NaN
                // ratio gives false.
                return !(
                    animation.valueState.floatValue.isNaN() ||
                        !((animation.valueState.floatValue / (second as FloatState).floatValue).coerceIn(0.0f, 1.0f) < 0.85f)
                    )
            }
            15 -> {
                val state = first as ProductUiState?
                val product = (state as? ProductLoaded)?.product
                // A null or not-yet-loaded state falls back to the given string as the initial
                // text.
                val text = if (product != null) product.variant.name else second as String
                return mutableStateOf(text, structuralEqualityPolicy())
            }
            16 -> {
                // True once the drag passes halfway or the flag is already set.
                return (first as DragProgress).progress() > 0.5f || (second as MutableState<Boolean>).value
            }
            17 -> {
                val shown = second as MutableState<Boolean>
                // Setting the flag before invoking makes the callback run only once while the flag
                // stays true.
                if (!shown.value) {
                    shown.value = true
                    (first as Function0<*>).invoke()
                }
            }
            18 -> {
                val contactList = (first as ContactsViewModel).contactList
                val contact = second as Contact
                // Copies the stored invited numbers and appends this contact's number. A contact
                // without a number is ignored.
                val list = (contactList.invitedContactsState.value as Collection<String>).toMutableList()
                val phoneNumber = contact.phoneNumber
                if (phoneNumber != null) {
                    list.add(phoneNumber)
                    val contactPreferences = contactList.contactPreferences
                    // Converting to a set drops a number that was already invited.
                    val set = list.toSet()
                    val edit = (contactPreferences.preferences.value as SharedPreferences).edit()
                    edit.putStringSet("vip_invited_contacts", set)
                    Logger2.shared.d("Saved vip_invited_contacts: $set")
                    // The apply call writes asynchronously. The reload then refreshes the
                    // invited-contacts state.
                    edit.apply()
                    contactList.loadInvitedContacts()
                }
            }
            19 -> {
                val contactList = (first as CalendarManager).contactList
                val tapCountState = contactList.tapCountState
                // Increments the stored tap count, saves it, then reloads the state through
                // getVipInviteTapCount rather than assigning tapCount directly.
                val tapCount = (tapCountState.value as Number).toInt() + 1
                val contactPreferences = contactList.contactPreferences
                val edit2 = (contactPreferences.preferences.value as SharedPreferences).edit()
                edit2.putInt("VIP_INVITE_BUTTON_TAP_COUNT", tapCount)
                edit2.apply()
                tapCountState.value = contactPreferences.getVipInviteTapCount()
                Logger2.shared.d(
                    "Has tapped invite friends: ${(contactList.tapCountFlow.value as Number).toInt()}"
                )
                (second as Function0<*>).invoke()
            }
            20 -> {
                (second as MutableState<Boolean>).value = false
                (first as CalendarManager).setVisible(false)
            }
            21 -> {
                (first as Function1<MenuItem, *>).invoke(second as MenuItem)
            }
            // The result of remove is discarded. The branch returns Unit whether or not the task
            // was queued.
            22 -> (first as PaymentTaskRunner).queue.tasks.remove(second as PaymentTask)
            23 -> {
                val viewModel = first as SignInViewModel
                val activity = second as ComponentActivity
                val inProgress = viewModel.state.value is SignInInProgress
                val isReady = viewModel.isReady
                // Starts sign-in only when none is in progress and the model is ready, hiding the
                // dialog first. When the model is not ready, onNotReady runs instead. When sign-in
                // is in progress and the model is ready, nothing happens.
                if (!inProgress && (isReady.value as Boolean)) {
                    viewModel.dialogState.setShown(false)
                    val scope = viewModel.viewModelScope
                    viewModel.signInHandler.start(activity, scope)
                } else if (!(isReady.value as Boolean)) {
                    viewModel.onNotReady()
                }
            }
            else -> {
                // Uses the same guard as kind 23, but launches the Google sign-in coroutine with
                // the repository and result launcher instead of starting the handler.
                val viewModel = first as SignInViewModel
                val launcher = second as ActivityResultLauncher<*>
                val inProgress = viewModel.state.value is SignInInProgress
                val isReady = viewModel.isReady
                if (!inProgress && (isReady.value as Boolean)) {
                    viewModel.dialogState.setShown(false)
                    val scope = viewModel.viewModelScope
                    val authRepository = viewModel.authRepository
                    scope.launch(block = GoogleSignInCoroutine(authRepository, launcher))
                } else if (!(isReady.value as Boolean)) {
                    viewModel.onNotReady()
                }
            }
        }
        return Unit
    }
}

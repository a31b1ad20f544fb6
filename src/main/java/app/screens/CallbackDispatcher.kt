/*
 * Implements one Function1 whose behaviour is picked by switchId, with first and second holding
 * whatever that branch needs: callbacks, view models, coroutine scopes, contexts or state holders.
 * Each branch casts the incoming argument and both captured values to the types it expects, so a
 * wrong pairing of switchId and values fails with a ClassCastException at call time. Branches
 * handle permission results for notifications, contacts and location, phone, Apple and email
 * sign-up checks, map startup and story selection, skin purchases, invite links and several
 * drawing callbacks. Branches 10, 15 and 17 return a value for the caller; all others return Unit.
 */
package app.screens

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingFlowParams
import com.google.android.play.core.review.ReviewManagerFactory

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import Ve.s_2
import account.AccountLookupResult
import accountcheck.AccountCheckError
import accountcheck.AccountCheckJob
import accountcheck.AccountCheckViewModel
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import auth.AccountNotFoundException
import app.auth2.AuthRepository
import authflow.AuthFailure
import authflow.SignUpStep
import contacts.ContactsViewModel
import effects.EffectDisposer
import email.EmailFormViewModel
import feed.FeedItem
import feed.StoryCard
import invite.InviteViewModel
import login.LoginHandler
import map.EighthMapStartupTask
import map.FifthMapStartupTask
import map.FirstMapStartupTask
import map.FourthMapStartupTask
import map.MapViewModel
import map.NinthMapStartupTask
import map.PendingItemRequest
import map.SecondMapStartupTask
import map.SeventhMapStartupTask
import map.SixthMapStartupTask
import map.StorySelection
import map.ThirdMapStartupTask
import notifications.NotificationPermissionViewModel
import notifications.ResumeEffectResult
import permissions.ContactsPermission
import phone.PhoneAuthStatus
import app.auth.phone.PhoneAuthViewModel
import app.auth.phone.PhoneLoginCoroutine
import signin.AppleSignInHandler
import skins.MapSkin
import skins.MapSkinViewModel
import skins.SkinProduct
import login.CredentialRetrieverCoroutine
import sociallogin.LoginErrorState
import store.PurchaseState
import stories.Story
import theme.DrawDefaults
import ui.openLink

/**
 * Shared callback: [switchId] selects which UI callback this instance runs,
 * [first] and [second] are the values it captured.
 */
class CallbackDispatcher(val switchId: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    /**
     * Builds the id-20 callback. The arguments swap places here, so the function becomes first and
     * the O0.d_2 value second, which is how branch 20 reads them.
     */
    constructor(c1: O0.d_2, b1: Function0<*>) : this(20, b1, c1)

    override fun invoke(argument: Any?): Any? {
        when (this.switchId) {
            // Runs with the notification permission result as the argument and the Context in
            // second; the follow-up callback in first is invoked whether or not permission was
            // granted.
            0 -> {
                val hasNotificationPermissionGranted: Boolean = argument as Boolean
                val context = this.second as Context
                // Gets or lazily creates the shared Ue.b_2 instance; the second null check inside
                // the class lock stops two threads from both creating one.
                val notificationSdk = Ue.b_2.b ?: synchronized(Ue.b_2::class.java) {
                    val instance = Ue.b_2.b ?: Ue.b_2(0)
                    Ue.b_2.b = instance
                    instance
                }
                notificationSdk.v(context, hasNotificationPermissionGranted)
                Ue.b_2.x(context)
                Log.d(
                    "NotificationView",
                    "Push Notification Permission ${if (hasNotificationPermissionGranted) "granted" else "not granted"}."
                )
                (this.first as Function0<*>).invoke()
                return Unit
            }

            // Hands the received credential to a PhoneLoginCoroutine built with the LoginHandler
            // in first and runs it in the scope held in second; the branch returns before login
            // finishes.
            1 -> {
                val credential = argument as na.o_2
                val handler = this.first as LoginHandler
                val response = PhoneLoginCoroutine(handler, credential, null)
                (this.second as CoroutineScope).launch(block = response as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            2 -> {
                val error = argument as Throwable
                // Only an AccountNotFoundException is treated specially; every other error falls
                // through to the generic error path.
                val isEmailNotFoundError = error is AccountNotFoundException
                kj.d_2.a.b("Error verifying if phone number exists: $error")

                val viewModel = this.first as PhoneAuthViewModel
                val service = viewModel.state
                when {
                    // Signing in with an unknown number is an error, while signing up with an
                    // unknown number is the expected case, so the verification code is sent using
                    // the Activity in second.
                    viewModel.isSignIn && isEmailNotFoundError -> {
                        viewModel.showError(Throwable("This phone number does not match an existing account. Please sign up instead."))
                        service.value = PhoneAuthStatus.Error
                    }

                    !viewModel.isSignIn && isEmailNotFoundError -> {
                        viewModel.phoneAuthClient.sendVerificationCode(
                            this.second as Activity,
                            viewModel.phoneNumber.value as String
                        )
                    }

                    else -> {
                        viewModel.showError(error)
                        service.value = PhoneAuthStatus.Error
                    }
                }

                return Unit
            }

            3 -> {
                // A null result from the Apple flow is reported as LoginErrorState(AuthFailure); a
                // non-null result is passed to CredentialRetrieverCoroutine and run in the scope
                // held in first.
                val authResult = argument as oa.C_2?
                val service = this.second as AppleSignInHandler
                if (authResult != null) {
                    val retriever = CredentialRetrieverCoroutine(service, authResult, null)
                    (this.first as CoroutineScope).launch(block = retriever as suspend CoroutineScope.() -> Unit)
                } else {
                    kj.d_2.a.b("Failed to Log In with Apple, no auth result")
                    service.state.value = LoginErrorState(AuthFailure)
                }
                return Unit
            }

            4 -> {
                // On grant, the permission is marked in the tracker and ContactRequest is logged
                // only if the flag holder in second was true; the flag is then cleared, so the
                // event is logged once per raised flag.
                val isGranted = argument as Boolean
                kj.d_2.a.a("Contacts Permission Granted : $isGranted")
                val viewModel = this.first as ContactsViewModel
                if (isGranted) {
                    viewModel.permissionTracker.setGranted(ContactsPermission, true)

                    (this.second as y0.W_2<Boolean>).let {
                        if (it.value) {
                            AnalyticsLogger.log(AnalyticsEvent.ContactRequest)
                        }
                        it.value = false
                    }
                }
                // These steps run on both grant and denial: contacts are refreshed,
                // CONTACT_PERMISSION_REQUESTED is stored as the string true, and
                // permissionRequested flips to true, so the prompt is recorded as shown either
                // way.
                val contactsManager = viewModel.contactsManager
                contactsManager.refresh(false)
                val requested: String? = true.toString()
                val editor = (contactsManager.storage.store.preferences as SharedPreferences).edit()
                if (requested != null) {
                    editor.putString("CONTACT_PERMISSION_REQUESTED", requested)
                } else {
                    editor.remove("CONTACT_PERMISSION_REQUESTED")
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, unlike commit().
                editor.apply()
                contactsManager.permissionRequested.value = true
                return Unit
            }

            5 -> {
                val isGranted = argument as Boolean
                val viewModel = this.first as MapViewModel
                val storyMapsData = this.second as Story
                // Stores the story from second together with the grant result, so observers of
                // selectedStory get both in one update.
                viewModel.selectedStory.value = StorySelection(storyMapsData, isGranted)
                return Unit
            }

            6 -> {
                val isGranted = argument as Boolean
                val viewModel = this.first as MapViewModel
                val locationPrompt = viewModel.locationPrompt
                // wasDenied is set before update() so the prompt state reflects the denial. It is
                // never reset here on a later grant, and the callback in second runs only on
                // denial.
                if (!isGranted) {
                    locationPrompt.wasDenied = true
                }
                locationPrompt.update()
                if (!isGranted) {
                    (this.second as Function0<*>).invoke()
                }
                return Unit
            }

            7 -> {
                (this.first as A1.a_2).let { focus ->
                    val newOffsetX = (A1.a_2.i(focus.a) / 2f)
                    val newOffsetY = (A1.a_2.h(focus.a) / 2f)

                    (this.second as d1.W_2).let {
                        d1.V_2.c(
                            it,
                            (newOffsetX - it.a_3 / 2f).roundToInt(),
                            (newOffsetY - it.b / 2f).roundToInt(),
                            0f
                        )
                    }
                }
                return Unit
            }

            8 -> {
                val success = argument as Boolean
                // The pending request's item is forwarded to the callback in first only on
                // success; on failure nothing is called.
                if (success) {
                    val position = (this.second as PendingItemRequest).item
                    (this.first as Function1<Any?, *>).invoke(position)
                }
                return Unit
            }

            9 -> {
                val success = argument as Boolean
                val destination = this.first as StoryCard
                // The callback in second runs only when the card has a story whose url is non-null
                // and not blank; a missing story or an empty url drops the result.
                if (destination.story?.url?.isNotBlank() == true) {
                    (this.second as Function2<Any?, Any?, *>).invoke(destination.story, success)
                }
                return Unit
            }

            10 -> {
                // Checks the permission again each time this resume effect fires and reports the
                // result to the view model, then returns a ResumeEffectResult built from the same
                // scope and captured values.
                val resumeScope = argument as G2.j_2

                (this.first as t8.a_2).let { permission ->
                    val isPermissionGranted = H.h_2.N(permission.b())
                    kj.d_2.a.a("LifecycleResumeEffect ${if (isPermissionGranted) "granted" else "not granted"}.")

                    (this.second as NotificationPermissionViewModel).let {
                        it.onPermissionChecked(isPermissionGranted)
                    }
                }

                return ResumeEffectResult(
                    resumeScope,
                    this.first as t8.a_2,
                    this.second as NotificationPermissionViewModel
                )
            }

            11 -> {
                // Calls a() on the drawable, then derives a size from its content size and from a
                // value computed with the A1.b_2 in second, and passes that size with first to
                // S0.d_2.S.
                val drawable = argument as f1.F_2
                drawable.a()
                val contentSize = drawable.a.e()
                val size = P0.f_2.a(
                    D.c_2.U(56 / io.sentry.config.a_2.a, this.second as A1.b_2),
                    contentSize
                )

                S0.d_2.S(drawable, this.first as Q0.y_2, 0L, size, 0.0F, null, 122)
                return Unit
            }

            12 -> {
                // The tapped skin is selected even when no product exists for it; only skins with
                // a SkinProduct start a purchase.
                val skin: MapSkin = argument as MapSkin

                val viewModel = this.first as MapSkinViewModel
                val activity = this.second as d.n_2
                viewModel.skinStore.selection.select(skin)
                val productDetails = (viewModel.products.value as Map<*, *>)[skin] as SkinProduct?
                if (productDetails != null) {
                    // Records the product id and sets purchaseState to Loading before the billing
                    // flow is launched for the Activity in second.
                    viewModel.pendingProductId = productDetails.productId
                    val disposableListener = viewModel.billingManager
                    disposableListener.purchaseState.value = PurchaseState.Loading
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails.productDetails)
                        .build()
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                        .build()

                    disposableListener.billingClient.launchBillingFlow(activity, billingFlowParams)
                    // The analytics event carries the skin id derived by io.sentry.config.a_2.D
                    // and fires right after the flow is launched, not when a purchase completes.
                    val data = Bundle()
                    data.putString("mapskin_id", io.sentry.config.a_2.D(skin))
                    AnalyticsLogger.logWithParams(
                        AnalyticsEvent.MapStylePurchaseInitiated,
                        data
                    )
                }
                return Unit
            }

            13 -> {
                val drawScope = argument as S0.d_2

                S0.d_2.c0(
                    drawScope,
                    this.first as Q0.D_2,
                    DrawDefaults.offset,
                    0.0F,
                    this.second as S0.g_2,
                    52
                )
                return Unit
            }

            14 -> {
                val lazyListScope = argument as Q0.I_2
                // a() takes its value from first's x, while k() and m() both take the same value
                // from second's x; first and second may be different c0.g0_2 objects.
                lazyListScope.a(((this.first as c0.g0_2).x.value as Number).toFloat())

                val gridState = this.second as c0.g0_2
                lazyListScope.k(
                    (gridState.x.value as Number).toFloat()
                )
                lazyListScope.m(
                    (gridState.x.value as Number).toFloat()
                )
                return Unit
            }

            15 -> {
                // The argument is only cast, never used; the result comes solely from the two
                // captured values.
                argument as b0.r_2
                val left = this.first as b0.M_2
                val right = this.second as b0.N_2
                return Gi.d_2.a0(left, right)
            }

            16 -> {
                // Looks up entries tagged URL in the one-position range at the given index. If
                // there is at least one, the a field of the first entry is passed to the callback
                // in second; otherwise nothing happens.
                val positiveIndex = argument as Int
                (this.first as n1.d_2).b(positiveIndex, positiveIndex, "URL")
                    .firstOrNull()?.let {
                        val playerId = it.a
                        (this.second as Function1<Any?, *>).invoke(playerId)
                    }
                return Unit
            }

            17 -> {
                // Gets or lazily creates the pe.a_2 instance with the same double-checked locking
                // as branch 0, then takes one of two paths depending on whether cd.o_2.c is set.
                val activity = this.first as d.n_2
                val naviteView = this.second as MapViewModel

                val appMonitoring = pe.a_2.b ?: synchronized(pe.a_2::class.java) {
                    val instance = pe.a_2.b ?: pe.a_2(0)
                    pe.a_2.b = instance
                    instance
                }
                val client = cd.o_2.c
                if (client == null) {
                    s_2.z(0, null, null, of.r_2(appMonitoring, 24), 7)
                } else {
                    qe.F_2.b(client).n(activity)
                }

                // The review prompter is given a ReviewManager created for this Activity, together
                // with the Activity itself.
                val reviewPrompter = naviteView.reviewPrompter
                reviewPrompter.reviewManager = ReviewManagerFactory.create(activity)
                reviewPrompter.activity = activity

                // hasNoItems is a snapshot of the items list at this moment; this branch does not
                // update it when items change later.
                naviteView.hasNoItems = (naviteView.dataRepository.items.value as List<*>).isEmpty()
                // The nine startup tasks are launched back to back in viewModelScope without
                // waiting, so they run concurrently and finish in no fixed order, and they end
                // when that scope is cancelled.
                naviteView.viewModelScope.launch(
                    block = FirstMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = SecondMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = ThirdMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = FourthMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = FifthMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = SixthMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = SeventhMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = EighthMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )
                naviteView.viewModelScope.launch(
                    block = NinthMapStartupTask(naviteView, null) as suspend CoroutineScope.() -> Unit
                )

                return EffectDisposer(
                    naviteView,
                    12
                )
            }

            18 -> {
                val invite = argument as FeedItem?
                val viewModel = this.first as InviteViewModel

                // The visibility controller is made visible before the link is checked, so this
                // happens whether or not the item has a link.
                viewModel.visibilityController.setVisible(true)
                val link = invite?.link
                if (link != null) {
                    val context = this.second as Context
                    val uri = Uri.parse(link)
                    // setPackage restricts the VIEW intent to this app; if no activity here
                    // handles the link, openLink on the context is used instead.
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        setPackage(context.packageName)
                    }
                    // Verify it resolves
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        context.openLink(link)
                    }
                } else {
                    // A null item and a null link both end here.
                    viewModel.onMissingLink()
                }
                return Unit
            }

            19 -> {
                val isPermissionGranted = argument as Boolean
                val contactService = this.second as InviteViewModel
                val isContactListModified = this.first as y0.W_2<Any?>
                val visibilityController = contactService.visibilityController

                // On grant, the current visibility is saved into the holder in first and the
                // controller is hidden. On denial, a saved value, if any, is restored and then
                // cleared, so it is restored at most once.
                if (isPermissionGranted) {
                    isContactListModified.value = contactService.visibilityState.value
                    visibilityController.setVisible(false)
                } else if (isContactListModified.value != null) {
                    visibilityController.setVisible(isContactListModified.value as Boolean)
                    isContactListModified.value = null
                }
                return Unit
            }

            20 -> {
                O0.d_2.a(this.second as O0.d_2)
                (this.first as Function0<*>).invoke()
                return Unit
            }

            21 -> {
                // The argument is read as an account-exists flag. False means the email is free,
                // so it is saved and sign-up moves to EmailValidated; true or null both show the
                // already-exists error.
                val success = argument as Boolean?
                val viewModel = this.first as EmailFormViewModel

                if (success == false) {
                    viewModel.errorState.value = null
                    val authRepository = (viewModel.authRepository as AuthRepository).apply {
                        this.email = second as String
                    }

                    authRepository.step.value = SignUpStep.EmailValidated
                } else {
                    viewModel.errorState.value = Throwable("An account with this email already exists.")
                }

                // isLoading is cleared on every path, after the error or step update.
                viewModel.isLoading.value = false

                return Unit
            }

            else -> {
                // Handles every switchId not matched above. An existing account shows the error
                // string from resources; false, or a null result or flag, launches AccountCheckJob
                // with the string in second.
                val success = (argument as AccountLookupResult?)?.exists
                val viewModel = this.first as AccountCheckViewModel
                if (success == true) {
                    val message = viewModel.getApplication<Application>().resources.getString(2131951761)
                    viewModel.state.value = AccountCheckError(message)
                } else {
                    viewModel.viewModelScope.launch(
                        block = AccountCheckJob(
                            viewModel,
                            this.second as String,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }

                return Unit
            }
        }
    }
}

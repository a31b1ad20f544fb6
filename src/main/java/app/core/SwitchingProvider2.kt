/*
 * Constructs, on each get() call, the object registered under providerId for ids 0 to 40; any
 * other id throws an AssertionError carrying the id. Dependencies come from the app component's
 * providers, the parent component's saved-state handle, and helper functions on ActivityComponent2
 * and AppComponent2. Because ActivityComponent2 creates these providers with its own appComponent,
 * component and parentComponent.appComponent are the same object, and cases that read either reach
 * the same providers. Small helpers such as InputMapper, InputParser and InterceptorPolicy are
 * built inline, so no two results share them. Nothing is cached here; caching for id 40 comes from
 * the DoubleCheck wrapper in ActivityComponent2.
 */
package app.core

import account.SessionRepository
import android.content.Context
import animal.AnimalViewModel
import auth2.RetryPolicy
import calendar.CalendarManager
import callbacks.InAppCallback
import app.checkout.CartViewModel
import checkout.CheckoutMapper
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import dagger.internal.Provider
import data.DataRepository
import app.device.DeviceRepository
import downloads.DownloadManager
import app.home.EditProfileViewModel
import app.ui.signup.EmailChangeViewModel
import history.HistoryViewModel
import contact.invite.ContactListViewModel
import app.animal8.LoadingViewModel
import loading.TimerViewModel
import login.InterceptorPolicy
import app.feature2.MainViewModel
import map.AnimalMapViewModel
import app.animal.ScreenViewModel
import app.mapstyle.MapStyleViewModel
import media.MediaProvider
import app.animal.nav.AnimalNavViewModel
import onboarding.OnboardingViewModel
import app.onboarding3.PermissionViewModel
import auth.otp.OtpViewModel
import app.animal.ui2.PaymentViewModel
import app.auth.phone.PhoneAuthViewModel
import phone.PhoneLoginViewModel
import app.profile.ProfileViewModel
import app.settings.RatingManager
import redemption.viewmodel.RedemptionViewModel
import repositories.AuthRepository
import repositories.GameRepository
import app.notify.UserSession
import app.settings2.SettingsViewModel
import app.collections.ShopViewModel
import signin.LoginViewModel
import signup.SignUpDetailsViewModel
import signup.SignUpViewModel
import app.startup.SettingsViewModelHolder
import theme.ThemeController
import uploads.UploadManager
import app.home2.UserViewModel
import validation.InputMapper
import validation.InputParser
import vault.VaultViewModel
import wallpaper.WallpaperViewModel

/** Creates the instance registered under [providerId] from the app and view-model components. */
class SwitchingProvider2(
    val component: AppComponent2,
    val parentComponent: ActivityComponent2,
    val providerId: Int
) : Provider<Any> {

    /**
     * Every branch calls get() on its providers at the moment of construction, so each object
     * receives whatever those providers return at that time. Arguments are listed in each
     * constructor's parameter order.
     */
    override fun get(): Any {
        return when (providerId) {

            0 -> RedemptionViewModel(
                component.modalProvider.get()
            )

            1 -> {
                // The context is checked before construction, and a null module context throws a
                // NullPointerException here, so AnimalViewModel is never built without one.
                val context: Context = Preconditions.checkNotNullFromProvides(component.module.context)
                AnimalViewModel(
                    context,
                    component.storageProvider.get(),
                    component.vipFlowManagerProvider.get()
                )
            }

            2 -> AnimalMapViewModel(
                component.storageProvider.get(),
                component.userServiceProvider.get(),
                component.appStateProvider.get(),
                component.modalProvider.get(),
                component.navbarVisibilityManagerProvider.get(),
                component.networkProvider.get(),
                component.ratingRequestProvider.get(),
                component.vipFlowManagerProvider.get(),
                component.connectivityProvider.get()
            )

            // Contexts.getApplication turns the module context into its Application, which is
            // null-checked before use. The session comes from AppComponent2.createUserSession
            // rather than from buildUserSession.
            3 -> SessionRepository(
                Preconditions.checkNotNullFromProvides(Contexts.getApplication(component.module.context)),
                component.userServiceProvider.get(),
                component.storageProvider.get(),
                AppComponent2.createUserSession(component)
            )

            // This case builds its own UserSession with the three-argument constructor, unlike the
            // field-by-field session from buildUserSession. Each PhoneLoginViewModel therefore
            // gets a new session.
            4 -> {
                val appComponent = parentComponent.appComponent
                PhoneLoginViewModel(
                    UserSession(
                        Preconditions.checkNotNullFromProvides(Contexts.getApplication(appComponent.module.context)),
                        appComponent.userServiceProvider.get(),
                        appComponent.authServiceProvider.get()
                    ),
                    component.connectivityProvider.get()
                )
            }

            5 -> ContactListViewModel(
                component.userServiceProvider.get(),
                component.contactListProvider.get(),
                component.connectivityProvider.get(),
                component.vipFlowManagerProvider.get()
            )

            // LoginViewModel gets two separate DataRepository instances. One comes from
            // buildRepository with the auth and user services, and the other is built here with
            // the user service and InAppCallback(1). It also gets a fresh UserSession from
            // buildUserSession, and all of these are new on each call.
            6 -> LoginViewModel(
                component.userServiceProvider.get(),
                ActivityComponent2.buildRepository(parentComponent),
                InterceptorPolicy(
                    parentComponent.appComponent.userServiceProvider.get(),
                    RetryPolicy(0)
                ),
                DataRepository(
                    parentComponent.appComponent.userServiceProvider.get(),
                    InAppCallback(1)
                ),
                ActivityComponent2.buildUserSession(parentComponent),
                component.connectivityProvider.get()
            )

            7 -> OtpViewModel(
                component.userServiceProvider.get(),
                component.connectivityProvider.get()
            )

            // The user service is fetched twice, once for the view model and once for the session,
            // through component and through parentComponent.appComponent.
            8 -> {
                val userService = component.userServiceProvider.get()
                val appComponent = parentComponent.appComponent
                EmailChangeViewModel(
                    userService,
                    UserSession(
                        Preconditions.checkNotNullFromProvides(Contexts.getApplication(appComponent.module.context)),
                        appComponent.userServiceProvider.get(),
                        appComponent.authServiceProvider.get()
                    ),
                    ActivityComponent2.buildRepository(parentComponent),
                    component.connectivityProvider.get()
                )
            }

            // Each EditProfileViewModel gets its own new InputParser; ids 10, 14 and 34 also build
            // one inline.
            9 -> {
                val userService = component.userServiceProvider.get()
                val connectivity = component.connectivityProvider.get()
                EditProfileViewModel(userService, InputParser(), connectivity)
            }

            10 -> SignUpDetailsViewModel(
                component.userServiceProvider.get(),
                InputParser(),
                component.connectivityProvider.get()
            )

            11 -> SignUpViewModel(
                component.userServiceProvider.get(),
                InputMapper(),
                component.connectivityProvider.get()
            )

            // The two InputMapper arguments differ: the first wraps CheckoutMapper(25) and the
            // second is built with no arguments, so their order must match the constructor's.
            12 -> ShopViewModel(
                component.userServiceProvider.get(),
                component.appStateProvider.get(),
                component.connectivityProvider.get(),
                InputMapper(CheckoutMapper(25)),
                InputMapper()
            )

            // Id 13 draws on eight dependencies, among them the Application obtained from the
            // module context through Contexts.getApplication.
            13 -> MainViewModel(
                component.userServiceProvider.get(),
                component.cartProvider.get(),
                component.navbarVisibilityManagerProvider.get(),
                component.payloadParserProvider.get(),
                Preconditions.checkNotNullFromProvides(Contexts.getApplication(component.module.context)),
                component.vipFlowManagerProvider.get(),
                component.modalProvider.get(),
                component.contactListProvider.get()
            )

            14 -> AuthRepository(
                component.userServiceProvider.get(),
                component.connectivityProvider.get(),
                InputMapper(),
                InputParser()
            )

            // DeviceRepository is built inline from the checked context and the user service.
            // DeepLinkViewModel has no import, so it is taken from this package.
            15 -> {
                val appComponent = parentComponent.appComponent
                val context: Context = Preconditions.checkNotNullFromProvides(appComponent.module.context)
                DeepLinkViewModel(
                    DeviceRepository(context, appComponent.userServiceProvider.get()),
                    AppComponent2.createUserSession(component),
                    component.billingManagerProvider.get(),
                    component.appServiceProvider.get(),
                    component.userServiceProvider.get(),
                    component.payloadParserProvider.get()
                )
            }

            16 -> MapStyleViewModel(
                component.billingManagerProvider.get(),
                component.appStateProvider.get(),
                component.userServiceProvider.get()
            )

            // Ids 17 and 35 take no dependencies at all.
            17 -> ScreenViewModel()

            18 -> UploadManager(
                component.userServiceProvider.get(),
                InputMapper()
            )

            19 -> DownloadManager(
                component.userServiceProvider.get(),
                component.connectivityProvider.get()
            )

            // Like ids 3, 13, 22 and 31, id 20 passes the Application rather than the raw module
            // context, and it is null-checked first.
            20 -> MediaProvider(
                Preconditions.checkNotNullFromProvides(Contexts.getApplication(component.module.context)),
                component.userServiceProvider.get()
            )

            21 -> SettingsViewModel(
                component.userServiceProvider.get(),
                component.connectivityProvider.get(),
                component.appServiceProvider.get()
            )

            22 -> PermissionViewModel(
                Preconditions.checkNotNullFromProvides(Contexts.getApplication(component.module.context)),
                component.userServiceProvider.get(),
                component.connectivityProvider.get(),
                component.appServiceProvider.get()
            )

            // Id 23 builds the same InterceptorPolicy, DataRepository and UserSession trio as id
            // 6. It then adds the saved-state handle and a further value from
            // AppComponent2.createUserSession, so it receives sessions of two separate origins.
            23 -> OnboardingViewModel(
                component.userServiceProvider.get(),
                InterceptorPolicy(
                    parentComponent.appComponent.userServiceProvider.get(),
                    RetryPolicy(0)
                ),
                DataRepository(
                    parentComponent.appComponent.userServiceProvider.get(),
                    InAppCallback(1)
                ),
                ActivityComponent2.buildUserSession(parentComponent),
                parentComponent.savedStateHandle, // propagate SavedStateHandle
                component.connectivityProvider.get(),
                AppComponent2.createUserSession(component),
                component.appServiceProvider.get()
            )

            24 -> PhoneAuthViewModel(
                ActivityComponent2.buildRepository(parentComponent),
                component.userServiceProvider.get(),
                component.connectivityProvider.get(),
                parentComponent.savedStateHandle // propagate SavedStateHandle
            )

            // Ids 23, 24, 25, 34 and 36 all receive parentComponent.savedStateHandle, the one
            // handle given to ActivityComponent2, so view models built from one component share
            // it.
            25 -> SettingsViewModelHolder(
                parentComponent.savedStateHandle,
                component.connectivityProvider.get()
            )

            26 -> ProfileViewModel(
                component.userServiceProvider.get(),
                component.storageProvider.get(),
                component.connectivityProvider.get(),
                component.vipFlowManagerProvider.get(),
                component.appServiceProvider.get(),
                component.modalProvider.get()
            )

            27 -> UserViewModel(
                component.storageProvider.get(),
                component.appServiceProvider.get()
            )

            // Ids 28 and 33 follow the same shape: the user service, a new InputMapper, then
            // connectivity.
            28 -> {
                val userService = component.userServiceProvider.get()
                val connectivity = component.connectivityProvider.get()
                GameRepository(userService, InputMapper(), connectivity)
            }

            29 -> RatingManager(
                component.userServiceProvider.get(),
                component.connectivityProvider.get()
            )

            // PaymentViewModel depends only on the cart provider, which ids 13 and 31 also read.
            30 -> PaymentViewModel(
                component.cartProvider.get()
            )

            31 -> CartViewModel(
                component.cartProvider.get(),
                component.payloadParserProvider.get(),
                component.navbarVisibilityManagerProvider.get(),
                Preconditions.checkNotNullFromProvides(Contexts.getApplication(component.module.context))
            )

            32 -> {
                // The navbar visibility manager is still obtained, but the controller takes no arguments.
                component.navbarVisibilityManagerProvider.get()
                // As the last expression of the block, ThemeController is the value returned, and
                // the navbar manager fetched above is discarded.
                ThemeController()
            }

            33 -> {
                val userService = component.userServiceProvider.get()
                val connectivity = component.connectivityProvider.get()
                WallpaperViewModel(userService, InputMapper(), connectivity)
            }

            34 -> HistoryViewModel(
                component.userServiceProvider.get(),
                component.connectivityProvider.get(),
                parentComponent.savedStateHandle,
                InputParser()
            )

            35 -> VaultViewModel()

            36 -> AnimalNavViewModel(
                parentComponent.savedStateHandle,
                component.connectivityProvider.get()
            )

            // Ids 37 and 39 both take only the storage provider.
            37 -> LoadingViewModel(
                component.storageProvider.get()
            )

            38 -> CalendarManager(
                component.userServiceProvider.get(),
                component.navbarVisibilityManagerProvider.get(),
                component.contactListProvider.get()
            )

            39 -> TimerViewModel(
                component.storageProvider.get()
            )

            // RepositoryFactory receives this provider itself. Because ActivityComponent2 reaches
            // id 40 through DoubleCheck, that path yields one factory per ActivityComponent2.
            40 -> RepositoryFactory(this)

            else -> throw AssertionError(providerId)
        }
    }
}

/*
 * Builds per-view-model dependencies by creating one SwitchingProvider2 for each id from 0 to 40,
 * all sharing the app component and this component. Calling get() on one of these providers runs
 * SwitchingProvider2.get for its id and constructs a new object each time. Only the id 40 provider
 * is wrapped in DoubleCheck, so it builds once and then returns the same instance. The companion
 * functions assemble a DataRepository and a UserSession from app-component services, and
 * SwitchingProvider2 calls them while it builds view models. The saved-state handle held here is
 * passed on to the view models that take one.
 */
package app.core

import androidx.lifecycle.SavedStateHandle
import components.ComponentInterface
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import data.DataRepository
import internals.ComponentLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import login.InitialState
import monitoring.ConnectivityMonitor
import app.notify.UserSession

/** View-model scoped component holding one [SwitchingProvider2] per provider id. */
class ActivityComponent2(
    val appComponent: AppComponent2,
    activityComponent: ActivityComponent,
    val savedStateHandle: SavedStateHandle,
) : ComponentInterface, ComponentLifecycle  {

    /**
     * A field's name does not decide what it builds; the id does, through SwitchingProvider2.get.
     * For example, id 1 here yields an AnimalViewModel.
     */
    val networkHandlerProvider = SwitchingProvider2(appComponent, this, 1)

    val sessionProvider = SwitchingProvider2(appComponent, this, 3)

    val tokenProvider = SwitchingProvider2(appComponent, this, 4)

    val storageProvider = SwitchingProvider2(appComponent, this, 5)

    val pagingProvider = SwitchingProvider2(appComponent, this, 7)

    val profileProvider = SwitchingProvider2(appComponent, this, 8)

    val searchProvider = SwitchingProvider2(appComponent, this, 9)

    val feedProvider = SwitchingProvider2(appComponent, this, 10)

    val notificationProvider = SwitchingProvider2(appComponent, this, 11)

    val chatProvider = SwitchingProvider2(appComponent, this, 12)

    val settingsProvider = SwitchingProvider2(appComponent, this, 13)

    val authProvider = SwitchingProvider2(appComponent, this, 14)

    val linkProvider = SwitchingProvider2(appComponent, this, 15)

    val billingProvider = SwitchingProvider2(appComponent, this, 16)

    val contextProvider = SwitchingProvider2(appComponent, this, 17)

    /**
     * The ids are not declared in order. Id 6, which builds a LoginViewModel, sits between 17 and
     * 18, and ids 0 and 2 are declared further down.
     */
    val syncProvider = SwitchingProvider2(appComponent, this, 6)

    val uploadProvider = SwitchingProvider2(appComponent, this, 18)

    val downloadProvider = SwitchingProvider2(appComponent, this, 19)

    val mediaProvider = SwitchingProvider2(appComponent, this, 20)

    val playerProvider = SwitchingProvider2(appComponent, this, 21)

    val cameraProvider = SwitchingProvider2(appComponent, this, 22)

    val locationProvider = SwitchingProvider2(appComponent, this, 23)

    val sensorProvider = SwitchingProvider2(appComponent, this, 24)

    val dialogProvider = SwitchingProvider2(appComponent, this, 25)

    val formProvider = SwitchingProvider2(appComponent, this, 26)

    val reviewProvider = SwitchingProvider2(appComponent, this, 27)

    val gameProvider = SwitchingProvider2(appComponent, this, 28)

    val ratingProvider = SwitchingProvider2(appComponent, this, 29)

    val scrollProvider = SwitchingProvider2(appComponent, this, 30)

    val themeProvider = SwitchingProvider2(appComponent, this, 31)

    val cacheAdapterProvider = SwitchingProvider2(appComponent, this, 0)

    val navbarProvider = SwitchingProvider2(appComponent, this, 32)

    val inboxProvider = SwitchingProvider2(appComponent, this, 33)

    val historyProvider = SwitchingProvider2(appComponent, this, 34)

    val wallpaperProvider = SwitchingProvider2(appComponent, this, 35)

    val vaultProvider = SwitchingProvider2(appComponent, this, 36)

    val alarmProvider = SwitchingProvider2(appComponent, this, 37)

    val calendarProvider = SwitchingProvider2(appComponent, this, 38)

    val timerProvider = SwitchingProvider2(appComponent, this, 39)

    val nestProvider = SwitchingProvider2(appComponent, this, 2)

    /** Provider 40, created once and then reused. */
    val memoizedProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider2(appComponent, this, 40))



    /**
     * Both helpers read services through component.appComponent and build new objects on every
     * call, so a caller that uses a helper twice gets two separate instances.
     */
    companion object {
        /**
         * Creates a [DataRepository] from the auth and user services of the app component.
         *
         * @param component The ActivityComponent2 whose app component supplies the services.
         *
         * @return A new DataRepository.
         */
        fun buildRepository(component: ActivityComponent2): DataRepository {
            return DataRepository(
                component.appComponent.authServiceProvider.get(),
                component.appComponent.userServiceProvider.get()
            )
        }

        /**
         * Creates a [UserSession] with the user service, a connectivity monitor and a state flow
         * starting at [InitialState].
         *
         * @param component The ActivityComponent2 whose app component supplies the services.
         *
         * @return A new UserSession.
         */
        fun buildUserSession(component: ActivityComponent2): UserSession {
            val appComponent = component.appComponent
            val userService = appComponent.userServiceProvider.get()
            // checkNotNullFromProvides throws a NullPointerException if the module holds no
            // context, so a missing context fails here rather than inside ConnectivityMonitor.
            val context = Preconditions.checkNotNullFromProvides(appComponent.module.context)
            val connectivityMonitor = ConnectivityMonitor(
                context,
                appComponent.connectivityObserverProvider.get()
            )
            // The session is created with its no-argument constructor and then filled in field by
            // field. SwitchingProvider2 ids 4 and 8 instead use a three-argument UserSession
            // constructor.
            return UserSession().apply {
                serviceProvider = userService
                syncManager = connectivityMonitor
                mutableState = MutableStateFlow(InitialState)
                // state is derived from mutableState, so this assignment must come after it.
                // asStateFlow gives a read-only view of the same flow, so both start at
                // InitialState and show later updates alike.
                state = mutableState.asStateFlow()
            }
        }
    }
}

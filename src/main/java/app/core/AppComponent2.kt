/*
 * Holds the application-level object graph. Each provider field pairs this component with a
 * number, and those numbers match the cases of SwitchingProvider.get, which builds the object for
 * a number and reads sibling fields for its dependencies. createStorage builds a Storage from the
 * application context and the Moshi of field 8. The companion builds a ConnectivityObserver, wires
 * its system service, callback and state flows, then registers it for default-network changes.
 */
package app.core

import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.coroutines.ExceptionHandlerElement
import app.core.ComponentHolder
import app.flow.StateMappingFlow
import app.state.NetworkState
import app.storage.Storage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import network.ConnectivityObserver
import network.NetworkCallbackAdapter

/**
 * The Context used throughout comes from applicationContextModule.a, which createStorage, the
 * companion and several SwitchingProvider cases read.
 */
class AppComponent2(
    val applicationContextModule: Qf.a_2
) : Component, Pf.c_2, Sf.a_2 {

    val self: AppComponent2 = this
    /**
     * Numbers do not follow declaration order (moshiProvider is 8, okHttpClientProvider is 7), and
     * each value from 0 to 36 appears exactly once. A new field therefore needs an unused number
     * and a matching SwitchingProvider case.
     */
    val userAttributesProvider = ComponentHolder.provider(this, 0)
    val navigatorProvider = ComponentHolder.provider(this, 1)
    val appStateHolderProvider = ComponentHolder.provider(this, 2)
    val moshiProvider = ComponentHolder.provider(this, 8)
    val okHttpClientProvider = ComponentHolder.provider(this, 7)
    val retrofitProvider = ComponentHolder.provider(this, 6)
    val animalApiProvider = ComponentHolder.provider(this, 5)
    val animalRepositoryProvider = ComponentHolder.provider(this, 4)
    val animalViewModelProvider = ComponentHolder.provider(this, 3)
    val authApiProvider = ComponentHolder.provider(this, 12)
    val authRepositoryProvider = ComponentHolder.provider(this, 11)
    val authPreferencesProvider = ComponentHolder.provider(this, 13)
    val sessionTrackerProvider = ComponentHolder.provider(this, 14)
    val userServiceProvider = ComponentHolder.provider(this, 10)
    val remoteConfigManagerProvider = ComponentHolder.provider(this, 15)
    val vipFlowManagerProvider = ComponentHolder.provider(this, 9)
    val graphClientProvider = ComponentHolder.provider(this, 18)
    val shopApiProvider = ComponentHolder.provider(this, 19)
    val cartPreferencesProvider = ComponentHolder.provider(this, 20)
    val shopRepositoryProvider = ComponentHolder.provider(this, 17)
    val cartViewModelProvider = ComponentHolder.provider(this, 16)
    val contentApiProvider = ComponentHolder.provider(this, 21)
    val navbarVisibilityManagerProvider = ComponentHolder.provider(this, 22)
    val preferenceSourceProvider = ComponentHolder.provider(this, 25)
    val preferenceRepositoryProvider = ComponentHolder.provider(this, 24)
    val historySourceProvider = ComponentHolder.provider(this, 27)
    val historyRepositoryProvider = ComponentHolder.provider(this, 26)
    val payloadParserProvider = ComponentHolder.provider(this, 28)
    val modalViewModelProvider = ComponentHolder.provider(this, 23)
    val cachedJsonStoreProvider = ComponentHolder.provider(this, 30)
    val cachedDataRepositoryProvider = ComponentHolder.provider(this, 29)
    val sessionStoreProvider = ComponentHolder.provider(this, 31)
    val trackingClientProvider = ComponentHolder.provider(this, 33)
    val trackingPreferencesProvider = ComponentHolder.provider(this, 34)
    val trackingManagerProvider = ComponentHolder.provider(this, 32)
    val signInClientProvider = ComponentHolder.provider(this, 35)
    val contextResourcesProvider = ComponentHolder.provider(this, 36)

    /**
     * Each call constructs a new Storage, so no two callers share an instance through this method.
     */
    fun createStorage(): Storage {
        val context = applicationContextModule.a
        com.bumptech.glide.c_2.k(context)
        val moshi = moshiProvider.get() as Moshi
        return Storage(context, moshi)
    }

    companion object {
        /**
         * Fields are assigned before the state flow is built, and the callback is registered last.
         * Registration therefore happens only once connectivityManager, networkCallback,
         * mutableState and state are all set.
         */
        @JvmStatic
        fun createConnectivityState(component: AppComponent2): ConnectivityObserver {
            val context = component.applicationContextModule.a
            com.bumptech.glide.c_2.k(context)
            val baseContext = d5.a_2.J(ai.E_2.d(), ai.M_2.b)
            val scope = ai.E_2.b(baseContext.plus(ExceptionHandlerElement(ai.z_2.a, 2)))
            val observer = ConnectivityObserver()
            observer.connectivityManager =
                ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            observer.networkCallback = NetworkCallbackAdapter(observer, 3)
            val mutableState = MutableStateFlow(NetworkState(false, null, false, false))
            observer.mutableState = mutableState
            // The initial value is mapState applied to the current mutable value, so readers see a
            // mapped state before any upstream emission. stateIn starts its sharing coroutine in
            // scope, which keeps that scope in use after this function returns.
            observer.state = StateMappingFlow(mutableState, observer, 5).stateIn(
                scope,
                di.j0_2.a(3, 0L),
                ConnectivityObserver.mapState(mutableState.value)
            )
            // Registration runs only while isMonitoring is false. The update starts from a fresh
            // NetworkState, so only isMonitoring differs from the defaults. If getSystemService
            // returned null, the safe call skips registration but the flag stays set.
            if (!mutableState.value.isMonitoring) {
                mutableState.update {
                    NetworkState(false, null, false, false).copy(isMonitoring = true)
                }
                val connectivityManager = observer.connectivityManager as ConnectivityManager?
                connectivityManager?.registerDefaultNetworkCallback(
                    observer.networkCallback as NetworkCallbackAdapter
                )
            }
            return observer
        }
    }
}

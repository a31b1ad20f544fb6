/*
 * One ConnectivityManager callback serves several receivers, with type choosing both the
 * receiver's class and what each event does. Type 0 refreshes a ConnectivityTracker from the
 * active network. Type 1 keeps an atomic connected flag, type 2 forwards the network and an
 * up/down flag to j_2.I, and type 3 folds every event into UserSession's networkState. Type 4
 * posts a runnable. Events that a type does not handle go to the base NetworkCallback, except in
 * onLost, whose else branch posts for any type other than 0 to 3.
 */
package network

import E5.o_2
import Hc.b_2
import S3.j_2
import Tc.c_2
import Tc.e_2
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.update
import app.notify.UserSession
import y4.p_2
import java.util.Arrays

/**
 * Network callback shared by several owners; [type] selects how events are forwarded to [target].
 */
class NetworkCallbackAdapter(

    val target: Any,

    val type: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (type) {
            1 -> {
                val helper = target as e_2
                c_2.a("AppCenter", "Network $network is available.")
                // compareAndSet lets only the false-to-true change call e(true), so the
                // availability of a second network is not reported again.
                if (helper.d.compareAndSet(false, true)) {
                    helper.e(true)
                }
            }
            2 -> {
                j_2.I(target as j_2, network, true)
            }
            3 -> {
                (target as UserSession).networkState.update { it.copy(isAvailable = true) }
            }
            4 -> {
                val runnable = b_2(this, true, 3)
                o_2.f().post(runnable)
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                // The tracker reads the active network's state again instead of using the lost
                // network, since another network may already be active.
                p_2.d().a(NetworkStateTracker.TAG, "Network connection lost")
                val tracker = target as ConnectivityTracker
                tracker.updateState(NetworkStateTracker.getActiveNetworkState(tracker.connectivityManager))
            }
            1 -> {
                val helper = target as e_2
                c_2.a("AppCenter", "Network $network is lost.")
                val allNetworks = helper.a.allNetworks
                // Loss is reported only when no network other than the lost one remains, meaning
                // allNetworks is null, empty or exactly this network. Losing Wi-Fi while a mobile
                // network is still listed leaves the flag true.
                if ((allNetworks == null || allNetworks.isEmpty() ||
                        Arrays.equals(allNetworks, arrayOf(network))) && helper.d.compareAndSet(true, false)
                ) {
                    helper.e(false)
                }
            }
            2 -> {
                j_2.I(target as j_2, network, false)
            }
            3 -> {
                (target as UserSession).networkState.update { it.copy(capabilities = null, isAvailable = false) }
            }
            else -> {
                // This branch mirrors type 4 in onAvailable but passes false, and it also catches
                // types above 4.
                val runnable = b_2(this, false, 3)
                o_2.f().post(runnable)
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network, capabilities: NetworkCapabilities
    ) {
        when (type) {
            0 -> {
                p_2.d().a(NetworkStateTracker.TAG, "Network capabilities changed: $capabilities")
                val tracker = target as ConnectivityTracker
                tracker.updateState(NetworkStateTracker.getActiveNetworkState(tracker.connectivityManager))
            }
            // Capability changes replace the stored capabilities but leave isAvailable untouched.
            3 -> {
                (target as UserSession).networkState.update { it.copy(capabilities = capabilities) }
            }
            else -> {
                super.onCapabilitiesChanged(network, capabilities)
            }
        }
    }

    override fun onBlockedStatusChanged(
        network: Network, blocked: Boolean
    ) {
        when (type) {
            // Only type 3 tracks the blocked status.
            3 -> {
                (target as UserSession).networkState.update { it.copy(isBlocked = blocked) }
            }
            else -> {
                super.onBlockedStatusChanged(network, blocked)
            }
        }
    }

    override fun onUnavailable() {
        when (type) {
            3 -> {
                (target as UserSession).networkState.update { it.copy(capabilities = null, isAvailable = false) }
            }
            else -> {
                super.onUnavailable()
            }
        }
    }
}

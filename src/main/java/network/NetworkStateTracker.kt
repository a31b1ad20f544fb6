/*
 * Combines the active NetworkInfo with that network's capabilities into four booleans, passed in
 * order to d_2. Only the validation check is guarded. A SecurityException there is logged and
 * counted as not validated, while the other three reads still run.
 */
package network

import D4.d_2
import I4.h_2
import I4.i_2
import android.net.ConnectivityManager
import y4.p_2

/**
 * Reads the state of the active network from a [ConnectivityManager].
 */
object NetworkStateTracker {
    @JvmField
    val TAG: String = p_2.f("NetworkStateTracker")

    /**
     * Returns whether the active network is connected, validated, metered and not roaming.
     */
    @JvmStatic
    fun getActiveNetworkState(manager: ConnectivityManager): d_2 {
        val info = manager.activeNetworkInfo
        // A null NetworkInfo, meaning there is no active network, makes connected false here and
        // notRoaming false below.
        val connected = info != null && info.isConnected
        val validated =
            try {
                val network = i_2.a(manager)
                val networkCapabilities = h_2.a(manager, network)
                // Null capabilities count as not validated.
                networkCapabilities != null &&
                    h_2.b(networkCapabilities, 16 /* NET_CAPABILITY_VALIDATED */)
            } catch (e: SecurityException) {
                p_2.d()
                    .c(
                        TAG,
                        "Unable to validate active network",
                        e
                    )
                false
            }
        // metered is read straight from the manager and does not depend on info being non-null.
        val metered = manager.isActiveNetworkMetered
        val notRoaming = info != null && !info.isRoaming
        return d_2(
            connected,
            validated,
            metered,
            notRoaming,
        )
    }
}

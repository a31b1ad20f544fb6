/*
 * Immutable snapshot of network state: listening, nullable capabilities, availability and blocked
 * flags.
 */
package wrapper.internal

import android.net.NetworkCapabilities

data class CurrentNetwork(
    val isListening: Boolean,
    val networkCapabilities: NetworkCapabilities?,
    val isAvailable: Boolean,
    val isBlocked: Boolean,
)

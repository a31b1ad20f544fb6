/*
 * Keeps NSD registration listeners keyed by hostname so that a service can be unregistered later.
 * unregister returns at once for an unknown hostname, ignores an IllegalArgumentException from
 * NsdManager and then removes the map entry.
 */
package app.network.discovery

import app.core.AppContextHolder

import android.net.nsd.NsdManager

import java.util.HashMap

object NsdRegistry {
    val registrations = HashMap<String, android.net.nsd.NsdManager.RegistrationListener>()

    fun unregister(hostname: String) {
        val listener = registrations[hostname] ?: return
        val nsd = AppContextHolder.context().getSystemService(android.content.Context.NSD_SERVICE) as android.net.nsd.NsdManager
        try {
            nsd.unregisterService(listener)
        } catch (e: IllegalArgumentException) {
            // already unregistered
        }
        registrations.remove(hostname)
    }
}

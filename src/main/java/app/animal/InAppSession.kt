/*
 * Each call to run performs one sync on the held ExpandState.
 */
package app.animal

import animation.expand.ExpandState

class InAppSession(private val locationSyncer: ExpandState) {
    suspend fun run() {
        locationSyncer.sync()
    }
}

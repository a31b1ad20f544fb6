/*
 * Turns a deep link of type "follow" or "download-vip" into an app event; any other type does
 * nothing, and the scope argument is not used.
 */
package app.ui4

import android.net.Uri
import app.util2.Logger2
import kotlinx.coroutines.CoroutineScope

class DeepLinkHandler(private val type: String, private val uri: Uri) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (type == "follow") {
            // Example: a path of /animal/42/follow gives "42". With a single segment the index is
            // -1, getOrNull returns null, and nothing is emitted.
            val pathSegments = uri.pathSegments
            // The animal id is taken from the second-to-last path segment.
            val animalID = pathSegments.getOrNull(pathSegments.lastIndex - 1)
            if (animalID != null) {
                Logger2.debug("DEEPLINK: Follow animal from deep link")
                // The follow event goes through a suspending emit, while the VIP event below is
                // assigned directly as the events value.
                AppDependencies.events.emit(FollowAnimalEvent(animalID))
            }

        } else if (type == "download-vip") {
            Logger2.debug("DEEPLINK: Open VIP from deep link")
            AppDependencies.events.value = OpenVipEvent
        }

    }
}

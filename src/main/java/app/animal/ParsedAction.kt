/*
 * Records a path-open event, waits 800 ms, and, when the map count is at least 3, requests an
 * in-app review at most once per four months.
 */
package app.animal

import java.time.LocalDateTime
import kotlinx.coroutines.delay
import utils.toLocalDateTime

private suspend fun parsedAction(
    model: AnimalMapViewModel
) {
    model.userService.incrementPathOpenEvent()
    delay(800L)

    val ratingClient = model.ratingService
    val globalCount = ratingClient.mapService.count

    if (globalCount.value >= 3) {
        // Request a review at most once every 4 months
        val lastRequestTime = LocalDateTime.now().minusMonths(4)

        val lastRequestedStr = ratingClient.preferences.get<String>("LAST_TIME_RATING_REQUESTED")
        // Null when nothing is stored, which the check below treats as never requested.
        var parsed = lastRequestedStr?.toLocalDateTime()

        if (parsed == null || parsed.isBefore(lastRequestTime)) {
            ratingClient.reviewManager?.let {
                val reviewRequest = it.requestReviewFlow()
                // The time is saved on any completion, even a failed request.
                reviewRequest.addOnCompleteListener { request ->
                    ratingClient.preferences.setLastTimeRatingRequested(LocalDateTime.now())
                }
            }
        }
    }
}

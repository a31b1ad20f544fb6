/*
 * Holds the services, preferences, review manager and activity that RatingCompleteListener reads;
 * the last two start null.
 */
package app.billing

import android.app.Activity

import io.sentry.internal.debugmeta.c_2

import wrapper.internal.AppState

class RatingRequest(mapService: AppState, preferences: AppPreferences) {
    val mapService = mapService
    val preferences = preferences
    var reviewManager: c_2? = null
    var activity: Activity? = null
}

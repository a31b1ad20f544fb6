/*
 * Logs an unfollow event carrying the animal's id, name and species name, then reloads the view
 * model's paginated animal list. The Result of that reload is ignored.
 */
package app.animal7

import android.os.Bundle
import animal.Animal
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger

suspend fun unfollowAnalyticsLogger(
    animal: Animal,
    viewModel: AnimalViewModel
) {
    val bundle = Bundle().apply {
        putString("animal_id", animal.id)
        putString("animal_name", animal.name)
        putString("animal_species", animal.animalSpecies.name)
    }
    AnalyticsLogger.logEventWithBundle(AnalyticsEvent.AnimalUnfollowed, bundle)

    viewModel.loadPaginatedAnimals()
}

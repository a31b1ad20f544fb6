/*
 * Holds the data streams for one animal screen and logs analytics for card selections. The
 * constructor builds an AnimalFeedPagingSource for animalId, then init derives animalState, wraps
 * it as animalFlow, and maps the feature flow into featureAvailability. animalFlow can only be
 * built after animalState exists, so the init order matters. The companion logger needs no
 * instance.
 */
package app.animal.ui

import Z3.B0_2
import Z3.C0_2
import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.analytics.ContentSelection
import app.animal7.AnimalFeedPagingSource
import app.animals.AnimalService
import app.feature.VipFlowManager
import animal.Animal
import animal.AnimalUpdate
import app.ui.util.AppUtils
import di.b0_2
import di.g0_2
import di.t0

class AnimalViewModel(
    animalService: AnimalService,
    featureAvailabilityDetector: VipFlowManager,
    animalId: String,
    val state: fi.e_2
) {
    val animalRepository = AnimalFeedPagingSource(animalService, animalId)
    val animalState: t0
    val animalFlow: b0_2
    val featureAvailability: ei.n_2

    init {
        val pageEvent = Z3.N_2()
        val pageFlow = D4.h_2(pageEvent, 3)
        val uiReceiver = C0_2.e
        val hintReceiver = C0_2.f
        val cachedEvent = B0_2.c
        animalState = g0_2.c(C0_2(pageFlow, uiReceiver, hintReceiver, cachedEvent))
        animalFlow = b0_2(animalState)
        val availability = featureAvailabilityDetector.availabilityFlow
        // featureAvailability maps availabilityFlow through AvailabilityMapper(2, null) and does
        // not read the animal data.
        featureAvailability = g0_2.v(AvailabilityMapper(2, null), availability)
    }

    companion object {
        fun logAnimalCardSelected(animal: Animal, update: AnimalUpdate, content: ContentSelection) {
            val formatted = AppUtils.formatSightingTime(update, animal.hideDates)
            // A null formatted time becomes an empty string, so content_timestamp is always
            // present in the bundle, even when formatting returns null.
            val timestamp = formatted ?: ""
            val animalId = animal.id
            val animalName = animal.name
            val animalSpecies = animal.speciesName
            val contentType = content.type
            val event = AnalyticsEvent.AnimalCardContentSelected
            val bundle = Bundle()
            bundle.putString("animal_id", animalId)
            bundle.putString("animal_name", animalName)
            bundle.putString("animal_species", animalSpecies)
            bundle.putString("content_type", contentType)
            bundle.putString("content_timestamp", timestamp)
            // The bundle has exactly five string keys, and it is logged under
            // AnimalCardContentSelected.
            AnalyticsLogger.logEventWithBundle(event, bundle)
        }
    }
}

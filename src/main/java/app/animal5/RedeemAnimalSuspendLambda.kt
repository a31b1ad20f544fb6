/*
 * Refreshes the repository, moves the view model into a redeem state for the given animal, then
 * logs an analytics event pairing the current animal with the new one.
 */
package app.animal5

import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import animal.Animal

internal suspend fun AnimalViewModel.redeemAnimal(
  animal: Animal,
) {
  repository.refresh()
  val oldAnimal = this.animal
  state = RedeemState(animal)
  val bundle = Bundle()
  bundle.putString("current_animal_id", oldAnimal.id)
  bundle.putString("new_animal_id", animal.id)
  // The species comes from the current animal, not the new one.
  bundle.putString("animal_species", oldAnimal.animalSpecies.id)
  bundle.putString("current_animal_name", oldAnimal.name)
  bundle.putString("new_animal_name", animal.name)
  bundle.putString("redeem_type", "viewanimal")
  AnalyticsLogger.logEventWithBundle(AnalyticsEvent.AnimalRedeemed, bundle)
}

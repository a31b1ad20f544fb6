package app.animal7

import animal.Animal
import app.species.image.withMatchingSpecies
import logging.Logger

class FetchVipAnimals (private val repository : AnimalViewModel) {
    suspend operator fun invoke(response: Animal?) {
        // Paginated animals reload first, whether or not a VIP animal arrived.
        repository.loadPaginatedAnimals()
        if (response != null) {
            // The species lookup reads the current species value once, so later species
            // updates are not applied here.
            val animal = response.withMatchingSpecies(repository.species.value)
            repository._selectedAnimal.value = animal
        } else {
            Logger.log("No Vip Animal fetched")
        }
    }
}

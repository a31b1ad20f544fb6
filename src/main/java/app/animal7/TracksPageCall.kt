/*
 * Fetches one page of the bound animal's tracks per invocation.
 */
package app.animal7

class TracksPageCall(private val repository: AnimalRepository, private val animalId: String) {
    suspend operator fun invoke(page: Int) = repository.api.getAnimalTracks(animalId, page)
}

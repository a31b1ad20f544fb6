/*
 * Fetches one animal by id when invoked, returning the unprocessed Retrofit Response.
 */
package app.animal7

import com.zensanex.zensanex.data.animals.models.AnimalJson
import retrofit2.Response

class GetAnimalCall(private val repository: AnimalRepository, private val animalId: String) {
    suspend operator fun invoke(): Response<AnimalJson> = repository.api.getAnimal(animalId)
}

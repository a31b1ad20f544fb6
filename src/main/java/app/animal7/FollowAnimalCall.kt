/*
 * Binds an animal id and a follow request so that invoking the object sends the follow call and
 * returns the raw Response.
 */
package app.animal7

import com.zensanex.zensanex.data.animals.models.AnimalJson
import com.zensanex.zensanex.data.animals.models.FollowAnimalRequest
import retrofit2.Response

class FollowAnimalCall(private val repository: AnimalRepository, private val animalId: String, private val request: FollowAnimalRequest) {
    suspend operator fun invoke(): Response<AnimalJson> = repository.api.followAnimal(animalId, request)
}

/*
 * Sends the redemption request for the bound animal id when invoked, returning the Response with
 * an AnimalJson body.
 */
package app.animal7

import com.zensanex.zensanex.data.animals.models.AnimalJson
import retrofit2.Response

class RedemptionCall(private val repository: AnimalRepository, private val animalId: String) {
    suspend operator fun invoke(): Response<AnimalJson> = repository.api.redeemAnimal(animalId)
}

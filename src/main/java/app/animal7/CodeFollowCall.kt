/*
 * Wraps following an animal by code as a one-shot callable bound to that code.
 */
package app.animal7

import com.zensanex.zensanex.data.animals.models.AnimalJson
import retrofit2.Response

class CodeFollowCall(private val repository: AnimalRepository, private val code: String) {
    suspend operator fun invoke(): Response<AnimalJson> = repository.api.followAnimalByCode(code)
}

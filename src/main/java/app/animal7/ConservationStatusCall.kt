/*
 * Wraps the conservation-status request for one species as a callable; the raw Response is
 * returned unchecked.
 */
package app.animal7

import com.zensanex.zensanex.data.animals.models.ConservationStatusJson
import retrofit2.Response

class ConservationStatusCall(private val repository: AnimalRepository, private val speciesId: String) {
    suspend operator fun invoke(): Response<ConservationStatusJson> = repository.api.getConservationStatus(speciesId)
}

/*
 * Loads an animal pair for a query. It shows InAppController while the call runs, then passes the
 * response to applyResult or the error to showError.
 */
package app.animal3

import app.billing.Failure
import app.billing.Success

class LookupAnimal(private val owner: AnimalViewModel, private val query: String) {
    suspend operator fun invoke() {
        owner.state.value = InAppController
        // Surrounding whitespace is dropped, so an all-blank query becomes empty before the
        // lookup.
        val serial = query.trim().toString()
        when (val result = owner.animalService.loadAnimalPair(serial)) {
            is Success -> {
                owner.applyResult(result.value)
            }

            is Failure -> {
                owner.showError(result.error)
            }
        }
    }
}

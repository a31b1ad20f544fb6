/*
 * Marks the bound animal as seen when invoked.
 */
package app.animal7

class MarkSeenCall(private val repository: AnimalRepository, private val animalId: String) {
    suspend operator fun invoke() = repository.api.markSeen(animalId)
}

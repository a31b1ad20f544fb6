/*
 * Marks the bound animal's feed as read when invoked.
 */
package app.animal7

class MarkFeedReadCall(private val repository: AnimalRepository, private val animalId: String) {
    suspend operator fun invoke() = repository.api.markFeedRead(animalId)
}

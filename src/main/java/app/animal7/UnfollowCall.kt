/*
 * Unfollows the bound animal when invoked; the reply body is untyped.
 */
package app.animal7

class UnfollowCall(private val repository: AnimalRepository, private val animalId: String) {
    suspend operator fun invoke() = repository.api.unfollowAnimal(animalId)
}

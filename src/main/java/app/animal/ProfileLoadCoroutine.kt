/*
 * Returns whatever the animal service gives when loading the paginated animal list.
 */
package app.animal

suspend fun profileLoadCoroutine(viewModel: AnimalViewModel) = viewModel.animalService.loadPaginatedAnimals()

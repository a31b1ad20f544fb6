/*
 * Gives RefreshAnimalsJob an async block that returns the species fetch result, which is then cast
 * to Result.
 */
package app.animal

import kotlinx.coroutines.CoroutineScope

class AnimalRefreshStep(private val viewModel: AnimalMapViewModel) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.animalService.fetchSpecies()
    }
}

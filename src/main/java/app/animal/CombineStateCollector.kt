/*
 * Merges the animals, visible animals and species selector flows into carousel content with
 * buildCarousel and hands each result to ScreenStateCollector.
 */
package app.animal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class CombineStateCollector(private val viewModel: AnimalMapViewModel) {
    suspend fun run() {
        // Emits only after all three flows have a value.
        val combinedStates: Flow<CarouselContent> =
            combine(
                viewModel.animals,
                viewModel.visibleAnimals,
                viewModel.speciesSelector,
                ::buildCarousel
            )
        combinedStates.collectLatest(ScreenStateCollector(viewModel))
    }
}

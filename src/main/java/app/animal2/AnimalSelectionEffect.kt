/*
 * Suspending helper that scrolls the carousel list to an index while showState is true and the
 * species at that index differs by name from the one given.
 */
package app.animal2

import androidx.compose.foundation.lazy.LazyListState
import app.animal.CarouselContent
import animal.AnimalSpecies

suspend fun animalSelectionEffect(
    showState: Boolean,
    animalsContent: CarouselContent,
    index: Int,
    animalSpecies: AnimalSpecies?,
    selectionState: LazyListState,
) {
    if (showState) {
        val content = animalsContent.availableSpecies
        val animalCount = content.size
        if (animalCount > 0) {
            // The modulo wraps the index, for example index 7 with 5 species picks species 2. The
            // scroll still uses the raw index.
            val animal = content[index % animalCount]
            if (animal.name != animalSpecies?.name) {
                selectionState.scrollToItem(index)
            }
        }
    }
}

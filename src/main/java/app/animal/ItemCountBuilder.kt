/*
 * Turns the species list into carousel entries, each holding its animals, a count of those passing
 * the chosen check and whether any exist; buildItemCounts only bundles its arguments.
 */
package app.animal

import app.species.image.allAnimals
import app.species.image.isActive
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds the [CarouselContent] (species carousel) from the species list and
 * the animal list; [item] selects which check an animal must pass to be counted.
 */
fun buildCarousel(
    items: TrackedAnimalsList,
    filters: ImmutableAnimalList,
    item: Boolean
): CarouselContent {
    val categories = items.map { animalSpecies ->
        val count: Int
        val photos: ImmutableAnimalList
        val hasAnimals: Boolean

        // The all-animals entry takes the whole list and is always marked selected, even when the
        // list is empty.
        if (animalSpecies == allAnimals) {
            photos = filters
            count = filters.count { if (item) isActive(it) else it.hasPathUpdates }
            hasAnimals = true
        } else {
            // Example: three animals of this species with two passing the check give unreadCount 2
            // and isSelected true; none give 0 and false.
            val matching = filters.filter { it.animalSpecies == animalSpecies }
            photos = matching.toImmutableList()
            count = matching.count { if (item) isActive(it) else it.hasPathUpdates }
            hasAnimals = matching.isNotEmpty()
        }

        AnimalListItem(
            species = animalSpecies,
            animals = photos,
            unreadCount = count,
            isSelected = hasAnimals
        )
    }.toImmutableList()

    return CarouselContent(species = items, categories = categories)
}

fun buildItemCounts(
    items: List<*>,
    filters: List<*>,
    item: Boolean
) = Triple(items, filters, item)

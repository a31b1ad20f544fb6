/*
 * Selects the response's other animal by id, skipping a null response or id.
 */
package app.animal7

import animal.NewAnimalResponse

suspend fun selectedAnimalLoader(
    animalLink: NewAnimalResponse?,
    viewModel: AnimalViewModel
) {
    val animal = animalLink?.other ?: return
    val id = animal.id ?: return
    viewModel.loadSelectedAnimal(id)
}

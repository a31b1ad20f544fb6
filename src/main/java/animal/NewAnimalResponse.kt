/*
 * Pairs the required new animal with the previous one, which may be null.
 */
package animal

data class NewAnimalResponse(
    val oldAnimal: Animal?,
    val animal: Animal,
)

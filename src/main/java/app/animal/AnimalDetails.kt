/*
 * Pairs an animal with an optional message and a visibility flag.
 */
package app.animal

import animal.Animal
import animal.AnimalMessage

data class AnimalDetails(val animal: Animal, val message: AnimalMessage?, val visible: Boolean)

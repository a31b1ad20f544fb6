/*
 * A UI state carrying an animal's previous and current values.
 */
package app.animal3

import animal.Animal

internal class AnimalChanged(val oldAnimal: Animal, val animal: Animal) :
    AnimalUiState()

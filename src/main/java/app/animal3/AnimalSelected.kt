/*
 * A UI state carrying the animal that has just been selected.
 */
package app.animal3

import animal.Animal

internal class AnimalSelected(val animal: Animal) : AnimalUiState()

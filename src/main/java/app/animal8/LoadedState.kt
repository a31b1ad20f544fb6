/*
 * AnimalState for a finished load, whose animal AnimalContent passes to AnimalAnimation.
 */
package app.animal8

import animal.Animal

class LoadedState(
    val animal: Animal,
) : AnimalState()

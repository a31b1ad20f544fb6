/*
 * Markers state that holds the animal whose load failed and the error it raised.
 */
package app.animal

import app.detector.MarkersState
import animal.Animal

data class AnimalErrorState(
    val animal: Animal,
    val throwable: Throwable
) : MarkersState() {
    override fun toString(): String = "Error(animal=" + animal + ", throwable=" + throwable + ")"
}

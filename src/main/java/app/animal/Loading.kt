/*
 * A detector result variant that wraps one Animal, with data class equality.
 */
package app.animal

import animal.Animal
import app.detector.DetectorResult

data class Loading(val animal: Animal) : DetectorResult()

/*
 * A detector result variant that carries an animal's details.
 */
package app.animal

import app.detector.DetectorResult

data class HasDetails(val animalDetails: AnimalDetails) : DetectorResult()

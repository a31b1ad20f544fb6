/*
 * Runs the sequence in a coroutineScope, so the call returns only once every launched animation
 * completes.
 */
package app.animal4

import kotlinx.coroutines.coroutineScope

class AnimalStartJob(
    private val animalState: AnimalState
) {
    suspend operator fun invoke() = coroutineScope { AnimalSequenceJob(animalState)(this) }
}

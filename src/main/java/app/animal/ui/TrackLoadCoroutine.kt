/*
 * Loads the species images on the IO dispatcher, publishes them to imagesState, waits a second,
 * then builds a footprint trail from the shared positions list. It passes that trail, the scope
 * and a callback that replaces trailState to M. The positions are read as they stand after the
 * pause, and any slot no layout call has filled is still Offset.Zero.
 */
package app.animal.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import animal.Animal
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.max

class TrackLoadCoroutine(
    private val animal: Animal,
    private val imagesState: MutableState<AnimalImages?>,
    private val context: Context,
    private val positions: List<Offset>,
    private val trailState: MutableState<List<AnimalPoint>>
) {
    suspend fun invoke(scope: CoroutineScope) {
        val animalSource = animal.animalSpecies
        val result = withContext(Dispatchers.IO) {
            PrefetchDelayCoroutine(context, animalSource).invoke()
        }
        // This runs back on the calling context, after withContext has returned.
        imagesState.value = result
        delay(1000L)
        // The spacing is the taller of the animal image and the footprint image plus 12: heights
        // 40 and 30 give max(40, 42) = 42.
        val spacing = max(result.animalImage.bitmap.height, result.footprintImage.bitmap.height + 12)
        val scaledAnimals = AnimalUi.createFootprintTrail(context, positions, spacing)
        c_2(6, scaledAnimals, AnimalUi.getAnimalSpeed(animalSource))
            .M(scope) { trailState.value = it }
    }
}

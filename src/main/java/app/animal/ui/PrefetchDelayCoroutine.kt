/*
 * Loads the images for one species through AnimalUi, passing 50 and an 85%-opaque black.
 */
package app.animal.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import animal.AnimalSpecies

class PrefetchDelayCoroutine(
    private val context: Context,
    private val animalCache: AnimalSpecies
) {
    suspend fun invoke(): AnimalImages =
        AnimalUi.loadAnimalBitmap(context, animalCache, 50, Color.Black.copy(alpha = 0.85f))
}

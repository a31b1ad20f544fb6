/*
 * Puts a track image for an animal's species into a map style. It first tries to download the
 * selected species' shop image on the IO dispatcher; a null URL or a null download falls back to a
 * drawable bundled with the app. The bitmap is then cached per species and added to the style.
 */
package app.animal

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import animal.Animal
import app.image.BitmapDownload
import com.mapbox.maps.Style
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class SpeciesImageLoader(
    private val mapView: AnimalsMapFragment,
    private val animal: Animal,
    private val style: Style
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val imageUrl = mapView.selectedSpecies?.shopImage
        val bmp: Bitmap? = if (imageUrl != null) {
            withContext(Dispatchers.IO, BitmapDownload(imageUrl))
        } else {
            null
        }
        val species = animal.species
        // fall back to the bundled icon of the species
        val bitmap = bmp ?: run {
            val context = mapView.context
            // Names are lowercased with Locale.ROOT so that matching does not depend on the device
            // locale. A species name with no match uses the else branch's resource.
            val iconRes = when (species.name.lowercase(Locale.ROOT)) {
                "polar bear" -> 2131231249
                "turtle" -> 2131231257
                "penguin" -> 2131231256
                "elephant" -> 2131231252
                "lion" -> 2131231255
                "seal" -> 2131231271
                "giraffe" -> 2131231253
                "shark" -> 2131231258
                "sloth" -> 2131231259
                "gorilla" -> 2131231254
                "dolphin" -> 2131231251
                else -> 2131231250
            }
            // The !! throws if the resource cannot be resolved to a drawable.
            val drawable = ContextCompat.getDrawable(context, iconRes)!!
            drawable.toBitmap()
        }
        // A bitmap already cached for this species takes precedence over the one just loaded, so
        // the first image stored for a species is reused.
        val image = mapView.speciesImageCache.getOrPut(species) { bitmap }
        // The image is always added under the same fixed name.
        style.addImage("SPECIES_TRACK_IMAGE", image)
    }
}

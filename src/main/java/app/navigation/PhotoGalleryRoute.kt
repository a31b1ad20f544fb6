/*
 * A navigation destination for a photo gallery. Its constructor requires a PhotoGalleryItem stored
 * under "photos" in the SavedStateHandle. The companion describes that single argument for the
 * navigation graph, and route() builds the path from the item's string form.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.animal.details.PhotoGalleryItem
import app.badges.Destination
import app.navtypes.AnimalGroup
import app.navtypes.JavaClassType
import app.navtypes.LifecycleTracker
import app.navtypes.NamedNavArgument
import app.navtypes.SpeciesStyle

class PhotoGalleryRoute(savedStateHandle: SavedStateHandle): Destination {
    /**
     * If savedStateHandle.b returns null for "photos", construction fails with
     * IllegalArgumentException.
     */
    val photos : PhotoGalleryItem = savedStateHandle.b<PhotoGalleryItem>("photos") ?: throw IllegalArgumentException("Required value was null.")

    companion object{
        val arguments: List<NamedNavArgument>

        init {
            val builder = LifecycleTracker()
            val photosType = JavaClassType(PhotoGalleryItem::class.java)
            // The argument type goes through the tracker's holder and is read back before the
            // argument is built.
            val holder = builder.holder
            holder.value = photosType
            // an unset type falls back to the default one
            val selectedType = holder.value as SpeciesStyle?
            arguments = listOf(
                NamedNavArgument("photos", AnimalGroup(selectedType ?: SpeciesStyle.DEFAULT)),
            )
        }
    }

    /**
     * Example: an item whose toString is "p1" gives "animal_photo_gallery/p1".
     */
    override fun route(): String {
        return "animal_photo_gallery/$photos"
    }
}

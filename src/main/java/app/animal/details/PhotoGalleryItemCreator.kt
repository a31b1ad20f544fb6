/*
 * Rebuilds a PhotoGalleryItem by reading back the single string list that writeToParcel wrote.
 */
package app.animal.details

import android.os.Parcel
import android.os.Parcelable

class PhotoGalleryItemCreator : Parcelable.Creator<PhotoGalleryItem> {

    override fun createFromParcel(parcel: Parcel): PhotoGalleryItem {
        return PhotoGalleryItem(parcel.createStringArrayList())
    }

    /**
     * Returns a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<PhotoGalleryItem?> {
        return arrayOfNulls(size)
    }
}

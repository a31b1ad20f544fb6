/*
 * Makes a list of URL strings Parcelable by writing only that list, which the companion's creator
 * reads back.
 */
package app.animal.details

import android.os.Parcel
import android.os.Parcelable

data class PhotoGalleryItem(val photosUrls: ArrayList<String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(photosUrls)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoGalleryItem> = PhotoGalleryItemCreator()
    }
}

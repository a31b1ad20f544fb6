/*
 * Holds four optional image strings and implements Parcelable by hand. writeToParcel writes
 * fullSize, medium, original and small in that order, and the CREATOR companion reads them back in
 * the same order, so both sides must change together.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable

data class AssetImage(
    val fullSize: String? = null,
    val medium: String? = null,
    val original: String?,
    val small: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullSize)
        dest.writeString(medium)
        dest.writeString(original)
        dest.writeString(small)
    }

    companion object CREATOR : Parcelable.Creator<AssetImage> {
        /**
         * Each readString here must line up with a writeString above; reordering either side
         * silently swaps fields.
         */
        override fun createFromParcel(parcel: Parcel): AssetImage {
            val fullSize = parcel.readString()
            val medium = parcel.readString()
            val original = parcel.readString()
            val small = parcel.readString()
            return AssetImage(fullSize = fullSize, medium = medium, original = original, small = small)
        }

        override fun newArray(size: Int): Array<AssetImage?> {
            return arrayOfNulls(size)
        }
    }

}

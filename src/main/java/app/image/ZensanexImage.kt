/*
 * Parcels an id, an optional AssetImage and an optional title. An int flag is written before the
 * image so the reader knows whether AssetImage fields follow, and CREATOR reads the same sequence
 * back.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable

data class ZensanexImage(
    val id: String,
    val image: AssetImage?,
    val title: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Flag 1 means AssetImage's four strings follow inline; 0 means nothing follows and the
        // reader goes straight to title.
        if (image != null) {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<ZensanexImage> {
        override fun createFromParcel(parcel: Parcel): ZensanexImage {
            // A null id read from the parcel becomes the empty string, since the id property is
            // non-null.
            val id = parcel.readString() ?: ""
            val image = if (parcel.readInt() == 1) {
                AssetImage.createFromParcel(parcel)
            } else {
                null
            }
            val title = parcel.readString()
            return ZensanexImage(id, image, title)
        }

        override fun newArray(size: Int): Array<ZensanexImage?> {
            return arrayOfNulls(size)
        }
    }
}

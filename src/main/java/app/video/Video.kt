/*
 * Parcelable video record whose writeToParcel writes id, status, an optional image and url, in
 * that order. An int of 0 or 1 before the image marks whether it is present. Any reader must
 * consume the fields in this exact order.
 */
package app.video

import android.os.Parcel
import android.os.Parcelable
import app.image.AssetImage
import app.parcel.ParcelableCreator

data class Video(
    val id: String,
    val status: String?,
    val image: AssetImage?,
    val url: String?,
): Parcelable
{
    companion object
    {
        @JvmField val CREATOR = ParcelableCreator(20)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(id)
        dest.writeString(status)
        // A leading flag tells the reader whether an image follows
        if(image == null)
        {
            // With 0 written, nothing follows for the image, and url comes next.
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeString(url)
    }
}

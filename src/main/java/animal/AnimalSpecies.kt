/*
 * Describes a species, its icon and shop assets and its shop link. It writes itself into an
 * Android Parcel field by field, and the shared creator in the companion rebuilds it.
 */
package animal

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelCreator

data class AnimalSpecies(
    val name: String,
    val namePlural: String?,
    val text: String,
    val unseenUpdates: Int,
    val isPreview: Boolean,
    val iconUrl: String?,
    val vipIconUrl: String?,
    val trackIconUrl: String?,
    val pathOriginUrl: String?,
    val shopImage: String?,
    val shopUrl: String,
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Fields are written in declaration order. Any reader must consume the same sequence, so
        // reordering or inserting a write shifts every later field.
        dest.writeString(this.name)
        dest.writeString(this.namePlural)
        dest.writeString(this.text)
        dest.writeInt(this.unseenUpdates)
        // isPreview travels as an int, with true as 1 and false as 0.
        dest.writeInt(if (this.isPreview) 1 else 0)
        dest.writeString(this.iconUrl)
        dest.writeString(this.vipIconUrl)
        dest.writeString(this.trackIconUrl)
        dest.writeString(this.pathOriginUrl)
        dest.writeString(this.shopImage)
        dest.writeString(this.shopUrl)
    }

    companion object {

        // Shared creator; 8 selects this type.
        @JvmField
        val CREATOR: Parcelable.Creator<AnimalSpecies> = IndexedParcelCreator(8)
    }
}

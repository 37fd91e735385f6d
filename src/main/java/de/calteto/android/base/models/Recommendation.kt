/*
 * Holds a recommendation's playable type, optional names and optional expiry, and round-trips them
 * through an Android Parcel.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.consts.PlayableType

data class Recommendation(
        val type: PlayableType,
        val recommendationNames: List<String>? = null,
        val expirationDate: Long? = null
) : DataModel {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeStringList(recommendationNames)
        // A nullable Long has no direct parcel form, so a 0 or 1 flag comes before it. For null
        // only the 0 is written, and createFromParcel then skips readLong.
        if (expirationDate == null) {
            dest.writeInt(0) // false
            return
        }
        dest.writeInt(1) // true
        dest.writeLong(expirationDate)
    }

    companion object CREATOR : Parcelable.Creator<Recommendation> {
        /**
         * Reads in write order: the type name back to the enum, the string list (null if it was
         * written as null), then the flag-guarded long.
         */
        override fun createFromParcel(parcel: Parcel) = Recommendation(
                PlayableType.valueOf(parcel.readString()!!),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<Recommendation?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Request body that sends one item's play position to the remote API, parcelled field by field:
 * writeToParcel writes three strings and then two longs, and CREATOR reads them back in exactly
 * that order, so both sides must change together.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.data.remote.ApiEntity

data class PlayPositionItemCreateApiEntity(
        val itemId: String,
        val type: String,
        val playedAt: Long,
        val seconds: Long,
        val parentId: String
): ApiEntity {

    override fun validate(): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(type)
        dest.writeLong(playedAt)
        dest.writeLong(seconds)
        dest.writeString(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayPositionItemCreateApiEntity> = object :
            Parcelable.Creator<PlayPositionItemCreateApiEntity> {

            override fun createFromParcel(source: Parcel): PlayPositionItemCreateApiEntity {

                // Each readString result is asserted non-null, so a parcel whose string slots hold
                // null throws here instead of building an entity.
                return PlayPositionItemCreateApiEntity(
                        source.readString()!!,
                        source.readString()!!,
                        source.readLong(),
                        source.readLong(),
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlayPositionItemCreateApiEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

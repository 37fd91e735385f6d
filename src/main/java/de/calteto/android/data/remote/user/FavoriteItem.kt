/*
 * Parcelable model for a favorite, holding an id, a type and a nullable epoch-seconds timestamp,
 * and convertible back to its API entity. Parceling writes id, type and a 0/1 presence flag, then
 * the timestamp only when it is present. createFromParcel reads the fields back in that same
 * order.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.models.DataModel

import kotlin.time.Clock
import kotlin.time.Instant

data class FavoriteItem(val id: String, val type: String, val addedAt: Long?) : DataModel {
    // Falls back to the current time when no timestamp was stored
    fun getAddedAtInstant() : Instant = addedAt?.let { Instant.fromEpochSeconds(it, 0L) } ?: Clock.System.now()
    fun toApiEntity() : FavoriteItemApiEntity = FavoriteItemApiEntity(id, type, addedAt)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        // The flag tells the reader whether a long follows: null writes just 0, while 1700 writes
        // 1 and then 1700.
        dest.writeInt(if(addedAt == null) 0 else 1)
        addedAt?.let {
            dest.writeLong(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<FavoriteItem> = object : Parcelable.Creator<FavoriteItem> {
            override fun createFromParcel(source: Parcel): FavoriteItem {
                return with(source) {
                    // Both strings are non-null in this model, so a parcel holding a null id or
                    // type throws at the assertion.
                    FavoriteItem(this.readString()!!, this.readString()!!,
                            if(readInt() == 0) null else readLong())
                }
            }

            override fun newArray(size: Int): Array<FavoriteItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

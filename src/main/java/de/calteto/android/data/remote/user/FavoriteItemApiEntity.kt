/*
 * API-side counterpart of FavoriteItem with every field nullable; validate checks it and toModel
 * turns it into the non-null model. Its parcel layout matches FavoriteItem's: itemId, type, a 0/1
 * flag, and the timestamp only when the flag is 1.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.data.remote.ApiEntity

data class FavoriteItemApiEntity(val itemId: String?, val type: String?, val addedAt: Long?) : ApiEntity {
    override fun toModel(): FavoriteItem {
        // Expects itemId and type to be non-null; a null in either throws NullPointerException at
        // the assertion.
        return FavoriteItem(itemId!!, type!!, addedAt)
    }

    override fun validate(): Boolean {
        // Only itemId is checked: null, empty or whitespace-only such as "  " fails, while type
        // and addedAt may be null.
        return ! (itemId == null || itemId.isBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(type)
        dest.writeInt(if(addedAt == null) 0 else 1)
        addedAt?.let {
            dest.writeLong(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<FavoriteItemApiEntity> = object : Parcelable.Creator<FavoriteItemApiEntity>{
            override fun createFromParcel(source: Parcel): FavoriteItemApiEntity {
                return with(source) {
                    FavoriteItemApiEntity(this.readString(), this.readString(),
                            if(readInt() == 0) null else readLong())
                }
            }

            override fun newArray(size: Int): Array<FavoriteItemApiEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Nullable list of favorite entities from the API, valid whenever the list exists, even if it is
 * empty. The entities are written inline rather than through writeParcelable, so no class names go
 * into the parcel. The reader therefore has to follow the layout exactly: a presence flag, the
 * count, then each entity's own fields back to back.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.data.remote.ApiEntity

data class FavoriteItemApiEntityHolder(val favorites: List<FavoriteItemApiEntity>?) : ApiEntity {

    override fun validate(): Boolean {
        return favorites != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (favorites == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, two favorites write 1, then 2, then both entities' fields, whereas a
            // null list writes only 0.
            dest.writeInt(favorites.size)
            favorites.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<FavoriteItemApiEntityHolder> = object : Parcelable.Creator<FavoriteItemApiEntityHolder>{
            override fun createFromParcel(source: Parcel): FavoriteItemApiEntityHolder {
                val hasEntity = source.readInt()

                return if (hasEntity == 0) {
                    FavoriteItemApiEntityHolder(null)
                } else {
                    val size = source.readInt()
                    val entities = ArrayList<FavoriteItemApiEntity>(size)
                    repeat(size) {
                        // Each entity is read with FavoriteItemApiEntity.CREATOR in the order it
                        // was written, so the list keeps its order.
                        entities.add(FavoriteItemApiEntity.CREATOR.createFromParcel(source))
                    }
                    FavoriteItemApiEntityHolder(entities)
                }
            }

            override fun newArray(size: Int): Array<FavoriteItemApiEntityHolder?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Request body that updates a play position the API already holds, sending only the played-at
 * epoch seconds and the progress seconds, parcelled as two longs that CREATOR reads back in the
 * same order.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.data.remote.ApiEntity

data class PlayPositionUpdateApiEntity(
        val playedAt: Long,
        val seconds: Long
): ApiEntity {

    /**
     * Always passes, because both fields are primitive longs with no range check, so zero or
     * negative values are accepted.
     */
    override fun validate(): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(playedAt)
        dest.writeLong(seconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayPositionUpdateApiEntity> = object :
            Parcelable.Creator<PlayPositionUpdateApiEntity> {

            override fun createFromParcel(source: Parcel): PlayPositionUpdateApiEntity {

                return PlayPositionUpdateApiEntity(
                        source.readLong(),
                        source.readLong()
                )
            }

            override fun newArray(size: Int): Array<PlayPositionUpdateApiEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

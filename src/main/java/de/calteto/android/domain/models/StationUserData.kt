/*
 * Per-user state for one station, flattened into a Parcel field by field. writeToParcel and
 * createFromParcel must walk the fields in the same order. Booleans travel as 1 or 0 ints, and
 * each nullable number is preceded by a presence flag.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains user specific data like isFavorite.
 */
data class StationUserData(
    val stationId: String,
    override val isFavorite: Boolean = false,
    override val favoriteRank: Int? = null,
    override val detailSeen: Boolean = false,
    override val playableInfo: String? = null,
    override val hasFetchedFull: Boolean = false,
    override val startedTime: Long? = null
) : PlayableUserData, Parcelable {

    companion object CREATOR : Parcelable.Creator<StationUserData> {
        /**
         * Each flag is read before its value, so a null rank consumes one int and a rank of 3
         * consumes two ints, 1 then 3. startedTime follows the same flag-then-long pattern.
         */
        override fun createFromParcel(parcel: Parcel) = StationUserData(
            stationId = parcel.readString()!!,
            isFavorite = parcel.readInt() != 0,
            favoriteRank = if (parcel.readInt() == 0) null else parcel.readInt(),
            detailSeen = parcel.readInt() != 0,
            playableInfo = parcel.readString(),
            hasFetchedFull = parcel.readInt() != 0,
            startedTime = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<StationUserData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(stationId)
            writeInt(if (isFavorite) 1 else 0)
            // A null writes only the 0 flag, so the reader must skip the value read, or every
            // later field would shift.
            if (favoriteRank == null) writeInt(0) else {
                writeInt(1)
                writeInt(favoriteRank)
            }
            writeInt(if (detailSeen) 1 else 0)
            writeString(playableInfo)
            writeInt(if (hasFetchedFull) 1 else 0)
            if (startedTime == null) writeInt(0) else {
                writeInt(1)
                writeLong(startedTime)
            }
        }
    }
}

/*
 * Holds a station id, song and timestamp to send as a now-playing record. It parcels them as two
 * strings and then a long, and the nested Creator reads them back in that order. validate accepts
 * every instance.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.data.remote.ApiEntity

data class NowPlayingCreateEntity(
        val stationId: String,
        val song: String,
        val timestamp: Long

) : ApiEntity {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(song)
        dest.writeLong(timestamp)
    }

    override fun validate() = true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NowPlayingCreateEntity> = Creator()
    }

    class Creator : Parcelable.Creator<NowPlayingCreateEntity> {
        /**
         * The constructor takes non-null strings, so each readString result is asserted with !!,
         * and a parcel holding a null string there throws instead of building an entity.
         */
        override fun createFromParcel(source: Parcel): NowPlayingCreateEntity {
            return NowPlayingCreateEntity(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong()
            )
        }

        override fun newArray(size: Int): Array<NowPlayingCreateEntity?> {
            return arrayOfNulls<NowPlayingCreateEntity?>(size)
        }
    }
}

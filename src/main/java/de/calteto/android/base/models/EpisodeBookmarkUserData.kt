/*
 * Holds an episode's favorite entry (id, rank and time) and moves it through a Parcel, with
 * Creator reading the fields in the same order writeToParcel writes them.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Instant

data class EpisodeBookmarkUserData(
    override val favoriteId: String,
    override val favoriteRank: Int,
    override val favoriteTime: Instant
) : FavoriteUserData {

    class Creator : Parcelable.Creator<EpisodeBookmarkUserData> {
        /**
         * Reads id, rank and time in written order; the id is asserted non-null and the time is
         * cast from a serialized object, so a parcel laid out differently fails here.
         */
        override fun createFromParcel(parcel: Parcel): EpisodeBookmarkUserData {
            return EpisodeBookmarkUserData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as Instant
            )
        }

        override fun newArray(size: Int): Array<EpisodeBookmarkUserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeBookmarkUserData> = Creator()
    }

    /**
     * The time is written through Java serialization, and the field order here must match Creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(favoriteId)
        parcel.writeInt(favoriteRank)
        parcel.writeSerializable(favoriteTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks the same three fields that hashCode folds with factor 31, so equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeBookmarkUserData) return false

        if (favoriteId != other.favoriteId) return false
        if (favoriteRank != other.favoriteRank) return false
        if (favoriteTime != other.favoriteTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = favoriteId.hashCode()
        result = 31 * result + favoriteRank
        result = 31 * result + favoriteTime.hashCode()
        return result
    }
}

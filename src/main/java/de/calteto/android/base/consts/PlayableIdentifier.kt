/*
 * Gson can read the slug and type of a playable item under the current JSON names or the alternate
 * ones. Across a Parcel, the type travels as its enum ordinal.
 */
package de.calteto.android.base.consts

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.models.Identifier

import com.google.gson.annotations.SerializedName

/**
 * Most basic item to identify an item: via its slug and its type.
 */
data class PlayableIdentifier(
    @field:SerializedName(value = "identifierSlug", alternate = ["slug", "mSlug"])
    override val slug: String,

    @field:SerializedName(value = "type", alternate = ["playableType", "mPlayableType"])
    val type: PlayableType
) : Identifier, Parcelable {

    constructor(parcel: Parcel) : this(
        slug = parcel.readString()!!,
        type = parcel.readInt().let {
            // An out-of-range ordinal, such as -1 or 2 with two entries, falls back to STATION
            // instead of throwing.
            if (it >= 0 && it < PlayableType.entries.size) {
                PlayableType.entries[it]
            } else {
                PlayableType.STATION
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the slug first and then the ordinal, matching the Parcel constructor. Reordering the
     * PlayableType entries changes what stored ordinals decode to.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(slug)
        writeInt(type.ordinal)
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PlayableIdentifier> {
        override fun createFromParcel(parcel: Parcel): PlayableIdentifier {
            return PlayableIdentifier(parcel)
        }

        override fun newArray(size: Int): Array<PlayableIdentifier?> {
            return arrayOfNulls(size)
        }
    }
}

package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.consts.MediaIdentifier

import kotlin.time.Instant

data class NowPlaying(
        val identifier: MediaIdentifier,
        val text: String,
        val timestamp: Instant
) : DataModel, Parcelable {
    override fun describeContents() = 0

    /**
     * Has the content of the NowPlaying data object changed? Only the identifier and the text are
     * compared, the timestamp is ignored.
     *
     * @param other the NowPlaying to compare with
     * @return whether the content of the NowPlaying data object has changed.
     */
    fun hasContentChanged(other: NowPlaying?): Boolean {
        // A null other always counts as changed, because the non-null identifier differs from
        // null.
        return other?.identifier != this.identifier ||
                other?.text != this.text
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The identifier writes itself first, so createFromParcel must read it through
        // MediaIdentifier.CREATOR before the text.
        identifier.writeToParcel(parcel, flags)
        parcel.writeString(text)
        // The timestamp travels as a Serializable and is cast back on read; a different type in
        // the parcel throws ClassCastException.
        parcel.writeSerializable(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<NowPlaying> {
        override fun createFromParcel(parcel: Parcel) = NowPlaying(
                MediaIdentifier.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readSerializable() as Instant
        )

        override fun newArray(size: Int): Array<NowPlaying?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a station's id, logo background and prime flag, and writes them to a Parcel by hand.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class StationExternalData(
    val stationId: String,
    override val logoBackground: String? = null,
    override val primeOnly: Boolean = false
) : PlayableExternalData {
    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel, and primeOnly is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(logoBackground)
        dest.writeInt(if (primeOnly) 1 else 0)

    }
    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StationExternalData> =
            object : Parcelable.Creator<StationExternalData> {
                // A null stationId read back throws through !!, and any non-zero int reads as
                // primeOnly true.
                override fun createFromParcel(source: Parcel): StationExternalData {
                    return StationExternalData(
                        stationId = source.readString()!!,
                        logoBackground = source.readString(),
                        primeOnly = source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<StationExternalData?> {
                    return arrayOfNulls(size)
                }
            }
    }

}

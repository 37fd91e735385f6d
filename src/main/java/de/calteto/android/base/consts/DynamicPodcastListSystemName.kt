/*
 * Names a podcast list by a string chosen at runtime, always of API interest, with a display type
 * that defaults to carousel when the constructor gets none. Parcels hold the string, then the
 * display type, and the Creator reads them back in that order.
 */
package de.calteto.android.base.consts

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DynamicPodcastListSystemName @JvmOverloads constructor(
    private val dynamicName: String,
    override val defaultDisplayType: DisplayType = DisplayType.CAROUSEL
) : PodcastListSystemName {
    override val identifier: String
        get() = dynamicName

    override fun hasApiInterest(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(dynamicName)
        // Written after the name because createFromParcel reads the name first and then hands the
        // rest to DisplayType.CREATOR.
        defaultDisplayType.writeToParcel(p, flags)
    }

    class Creator : Parcelable.Creator<DynamicPodcastListSystemName> {
        override fun createFromParcel(p: Parcel) = DynamicPodcastListSystemName(
            p.readString()!!,
            DisplayType.CREATOR.createFromParcel(p)
        )

        override fun newArray(size: Int) = arrayOfNulls<DynamicPodcastListSystemName>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicPodcastListSystemName> = Creator()
    }
}

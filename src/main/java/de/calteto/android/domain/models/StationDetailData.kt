/*
 * Holds a station's descriptive details, keyed by stationId, and converts them to and from an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must list the fields in the same
 * order, because the Parcel is read back by position alone.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class StationDetailData(
    val stationId: String,
    override val homepageUrl: String? = null,
    override val description: String? = null,
    override val families: List<String>? = null,
    override val languages: List<String>? = null,
    override val aliases: List<String>? = null,
    val region: String? = null,
    val continent: String? = null,
) : PlayableDetailData {

    /**
     * Order is stationId, homepageUrl, description, families, languages, aliases, region,
     * continent; the reader must follow it exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(homepageUrl)
        dest.writeString(description)
        dest.writeStringList(families)
        dest.writeStringList(languages)
        dest.writeStringList(aliases)
        dest.writeString(region)
        dest.writeString(continent)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<StationDetailData> {
        override fun createFromParcel(parcel: Parcel): StationDetailData {
            // stationId is read with !!, so a null stored there throws, while every other field
            // may come back null.
            return StationDetailData(
                stationId = parcel.readString()!!,
                homepageUrl = parcel.readString(),
                description = parcel.readString(),
                families = parcel.createStringArrayList(),
                languages = parcel.createStringArrayList(),
                aliases = parcel.createStringArrayList(),
                region = parcel.readString(),
                continent = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StationDetailData?> {
            return arrayOfNulls(size)
        }
    }
}

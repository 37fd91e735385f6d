/*
 * Holds a station's detail fields, joined to a station by stationId, and parcels them the same way
 * as StationCoreData. Fields are written and read in one fixed order, so writeToParcel and
 * createFromParcel must change together.
 */
package de.calteto.android.base.models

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
        val continent: String? = null
) : PlayableDetailData {

	override fun describeContents(): Int = 0

	/**
	 * Strings and string lists are interleaved, so order matters for both types.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.stationId)
		dest.writeString(this.homepageUrl)
		dest.writeString(this.description)
		dest.writeStringList(this.families)
		dest.writeStringList(this.languages)
		dest.writeStringList(this.aliases)
		dest.writeString(this.region)
		dest.writeString(this.continent)
	}

	class Creator : Parcelable.Creator<StationDetailData> {

		override fun createFromParcel(parcel: Parcel): StationDetailData {
			// A null stationId in the parcel throws NullPointerException.
			return StationDetailData(parcel.readString()!!,
					parcel.readString(),
					parcel.readString(),
					parcel.createStringArrayList(),
					parcel.createStringArrayList(),
					parcel.createStringArrayList(),
					parcel.readString(),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<StationDetailData?> = arrayOfNulls(size)
	}

	companion object {
		/**
		 * Static field that Android requires for unparcelling.
		 */
		@JvmField val CREATOR: Parcelable.Creator<StationDetailData> = Creator()
	}

}

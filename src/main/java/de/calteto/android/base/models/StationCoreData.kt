/*
 * Holds a station's core fields and makes them Parcelable so they can cross Android component
 * boundaries. writeToParcel writes every field in one fixed sequence, and the nested Creator,
 * published as CREATOR, reads them back in that same sequence. The two field lists must therefore
 * stay aligned: adding, removing or reordering a field on one side only shifts every later read
 * onto the wrong value.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class StationCoreData(
        override val id: String,
        override val name: String? = null,
        override val logo44x44: String? = null,
        override val logo100x100: String? = null,
        override val logo175x175: String? = null,
        override val logo300x300: String? = null,
        override val logo630x630: String? = null,
        override val logo1200x1200: String? = null,
        override val logo2160x2160: String? = null,
        override val strikingColor1: String? = null,
        override val strikingColor2: String? = null,
        val hasValidStreams: Boolean = true,
        val isBlocked: Boolean = false,
        val adParams: String? = null,
        val streams: List<String>? = null,
        val city: String? = null,
        val country: String? = null,
        val topics: List<String>? = null,
        val genres: List<String>? = null
) : PlayableCoreData {

	/**
	 * Returns no flags, since no file descriptors are written.
	 */
	override fun describeContents(): Int = 0

	/**
	 * Any change to this order needs the same change in Creator.createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.id)
		dest.writeString(this.name)
		dest.writeString(this.logo44x44)
		dest.writeString(this.logo100x100)
		dest.writeString(this.logo175x175)
		dest.writeString(this.logo300x300)
		dest.writeString(this.logo630x630)
        dest.writeString(this.logo1200x1200)
        dest.writeString(this.logo2160x2160)
        dest.writeString(this.strikingColor1)
        dest.writeString(this.strikingColor2)
		// Booleans are written as 1 or 0; the reader treats any nonzero int as true.
		dest.writeInt(if (this.hasValidStreams) 1 else 0)
		dest.writeInt(if (this.isBlocked) 1 else 0)
        dest.writeString(this.adParams)
		// A null list is written as a marker that createStringArrayList turns back into null, so
		// null and empty lists stay distinct.
		dest.writeStringList(this.streams)
		dest.writeString(this.city)
		dest.writeString(this.country)
		dest.writeStringList(this.topics)
		dest.writeStringList(this.genres)
	}

	class Creator : Parcelable.Creator<StationCoreData> {

		override fun createFromParcel(parcel: Parcel): StationCoreData {
			// The id is required, so a parcel holding a null first string throws
			// NullPointerException here.
			return StationCoreData(parcel.readString()!!,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
					parcel.readString(),
					parcel.readInt() != 0,
					parcel.readInt() != 0,
                    parcel.readString(),
					parcel.createStringArrayList(),
					parcel.readString(),
					parcel.readString(),
					parcel.createStringArrayList(),
					parcel.createStringArrayList())
		}

		override fun newArray(size: Int): Array<StationCoreData?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<StationCoreData> = Creator()
	}

}
